/*
 * Renders one order in the current order history list: its code, its total in VNĐ, its creation
 * time, a coloured status label and a preview of up to two dishes with their toppings. bindData
 * writes the header fields first. It then folds the flat item list into dishes by attaching each
 * topping to the dish before it, and sets the preview rows and the more marker from the dish
 * count. Holders come from create and are reused, so bindData sets the click listener on every
 * bind.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.appbase.model.OrderHistory
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Log
import com.norrevik.merchant.util.TextUtil

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_order_history_now.view.*

class HolderOrderHistoryNowView(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    override val containerView: View?
        get() = itemView

    init {
        // This runs once per holder rather than on each bind, since the time icon beside the date
        // never changes.
        itemView.mDateTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
    }


    fun bindData(data: OrderHistory, onSelect: (OrderHistory) -> Unit) {
        Log.i("check order now", "object: " + data);
        TextUtil.setText(itemView.mCodeTxt, "#${data.foodbookCode}")
        // totalAmount is truncated to Int before formatting, so any fractional part is dropped,
        // and a null amount throws.
        TextUtil.setText(itemView.mAmountTxt, "${FormatNumberUtil.formatfmtNormal(data.totalAmount!!.toInt())} VNĐ")
        // createdAt is in seconds and is multiplied by 1000 because the formatter takes
        // milliseconds; a null value throws.
        TextUtil.setText(itemView.mDateTxt, "${DateTimeUtil.format.format(data.createdAt!! * 1000L)}")
        // Statuses outside these three clear mDetailTxt, so a recycled view shows no earlier status.
        if (data.status == Constants.STATUS_CONFIRMED) {
            TextUtil.setText(itemView.mDetailTxt, context.resources.getString(R.string.status_confirmed))
            itemView.mDetailTxt.setTextColor(context.resources.getColor(R.color.status_green))
        } else if (data.status == Constants.STATUS_WAIT_CONFIRM) {
            TextUtil.setText(itemView.mDetailTxt, context.resources.getString(R.string.status_wait_confirm));
            itemView.mDetailTxt.setTextColor(context.resources.getColor(R.color.main_color))
        } else if (data.status == Constants.STATUS_WAIT_PICKUP) {
            TextUtil.setText(itemView.mDetailTxt, context.resources.getString(R.string.status_wait_pickup));
            itemView.mDetailTxt.setTextColor(context.resources.getColor(R.color.status_blue))
        } else {
            TextUtil.setText(itemView.mDetailTxt, "")
        }

        // index tracks the position of the last dish added. It starts at -1 so the first dish
        // lands at 0 and the toppings after it attach to that dish.
        var index: Int = -1
        var dmItems = ArrayList<DmItem>()
        for (item in data.items!!) {
            // Each order line becomes a DmItem whose newQuantity starts equal to quantity and
            // whose price is widened to Double; a null price throws.
            val mDmItem = DmItem(
                itemId = item.itemId,
                itemName = item.itemName,
                quantity = item.quantity,
                newQuantity = item.quantity,
                taPrice = item.price!!.toDouble(),
                mNote = item.note
            )
            // eatWith 0 starts a new dish, eatWith 1 is a topping of the last dish
            if (item.isEatWith == 0) {
                index += 1;
                dmItems.add(mDmItem)
            } else if (item.isEatWith == 1) {
                dmItems.get(index).mTopping.add(mDmItem)
            }
        }
        if (dmItems.isNotEmpty()) {
            var firstItem = dmItems.get(0)
            // Row 1 always shows the first dish when any dish exists, and its topping line is
            // hidden when the dish has no toppings.
            TextUtil.setText(itemView.mItemQuality1, firstItem.quantity!!.toString())
            TextUtil.setText(itemView.mItemName1, firstItem.itemName!!)
            if (firstItem.mTopping.size > 0) {
                itemView.mItemTopping1.visibility = View.VISIBLE
                TextUtil.setText(itemView.mItemTopping1, convertTopping(firstItem))
            } else {
                itemView.mItemTopping1.visibility = View.GONE
            }
            if (dmItems.size >= 2) {
                var secondItem = dmItems.get(1)
                itemView.mItemQuality2.visibility = View.VISIBLE
                itemView.mItemName2.visibility = View.VISIBLE
                TextUtil.setText(itemView.mItemQuality2, secondItem.quantity!!.toString())
                TextUtil.setText(itemView.mItemName2, secondItem.itemName!!)
                if (secondItem.mTopping.size > 0) {
                    itemView.mItemTopping2.visibility = View.VISIBLE
                    TextUtil.setText(itemView.mItemTopping2, convertTopping(secondItem))
                } else {
                    itemView.mItemTopping2.visibility = View.GONE
                }
                // mItemMore signals dishes beyond the two previewed: three dishes show rows 1 and
                // 2 plus the marker, while two dishes show no marker.
                if (dmItems.size > 2) {
                    itemView.mItemMore.visibility = View.VISIBLE
                } else {
                    itemView.mItemMore.visibility = View.GONE
                }
            } else {
                // With a single dish, the marker and every row-2 view are hidden, so a recycled
                // holder drops the previous order's second row.
                itemView.mItemMore.visibility = View.GONE
                itemView.mItemQuality2.visibility = View.GONE
                itemView.mItemName2.visibility = View.GONE
                itemView.mItemTopping2.visibility = View.GONE
            }
        }
        // The listener is replaced on each bind so that a click reports the order currently shown,
        // not one from an earlier bind.
        itemView.setOnClickListener { onSelect(data) }
    }

    private fun convertTopping(mItem: DmItem): String {
        var result = "";
        for (item in mItem.mTopping) {
            // The separator is added only before names after the first, so toppings A and B yield
            // (A, B).
            result = "${result}${if (result == "") item.itemName else ", ${item.itemName}"}"
        }
        return "($result)";
    }

    companion object {
        /**
         * The view is inflated against parent for its layout params but not attached, because
         * RecyclerView adds it itself; context is kept for resource lookups in bindData.
         */
        fun create(context: Context, parent: ViewGroup): HolderOrderHistoryNowView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_order_history_now, parent, false)
            return HolderOrderHistoryNowView(context, view)
        }
    }
}
