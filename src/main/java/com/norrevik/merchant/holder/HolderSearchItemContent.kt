/*
 * Binds one menu item into a search result row: a Glide thumbnail, the name, the price in VND, and
 * whether the row can be picked. A row is selectable only when isSale finds the current GMT+07:00
 * hour and weekday bits set in the item's sale masks. If the item has both startHour and endHour,
 * the current hour must also fall in that range. Selectable rows are white and fully opaque, with
 * the alert hidden and a click listener that calls onSelect. Other rows are dimmed to half alpha
 * on gray, with the alert shown and no listener.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Log

import java.util.Calendar
import java.util.TimeZone

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_orderitem_content.*

class HolderSearchItemContent constructor(itemView: View, val mContext: Context, val type:String) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View?
        get() = itemView
    private var mItem: DmItem? = null
    private var mType: String? = type
    fun initData(data: DmItem, onSelect: (DmItem) -> Unit) {
        mItem = data

        // A null thumbnail clears the image, so a recycled holder does not keep the previous row's.
        if (data.itemImagePathThumb != null) {
            Glide.with(mContext)
                .load(data.itemImagePathThumb)
                .apply(
                    RequestOptions()
                        .override(200, 200)
                        .placeholder(R.drawable.default_mon)
                ).into(image)
        } else {
            Glide.with(mContext).clear(image)
            image.setImageResource(R.drawable.default_mon)
        }
        name.setText(data.itemName)
        // taPrice goes through toInt before FormatNumberUtil formats it, and " VND" is appended to
        // the formatted text.
        price.setText(FormatNumberUtil.formatfmtNormal(data.taPrice.toInt()) + " VND")
        if (data.startHour != null && data.endHour != null) {
            // Both bounds are inclusive hours in GMT+07:00. With startHour 8 and endHour 17, hour
            // 17 passes and hour 18 dims the row. isSale must pass as well.
            if (data.startHour!! <= Calendar.getInstance(
                    TimeZone.getTimeZone("GMT+07:00")
                ).get(Calendar.HOUR_OF_DAY) && Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")).get(
                    Calendar.HOUR_OF_DAY) <= data.endHour!! && isSale(data)) {
                parentView.setBackgroundColor(mContext.resources.getColor(R.color.white))
                parentView.setAlpha(1F)
                mAlert.visibility = View.GONE
                // An enabled row sets the listener; the disabled branch clears it, so a recycled
                // row does not fire onSelect.
                itemView.setOnClickListener {
                    onSelect.invoke(data)
                }
            } else {
                parentView.setAlpha(0.5F)
                parentView.setBackgroundColor(mContext.resources.getColor(R.color.gray_menu))
                mAlert.visibility = View.VISIBLE
                itemView.setOnClickListener(null)
            }
        }else {
            // Without both hour bounds, only the sale bitmasks decide whether the row is enabled.
            if (isSale(data)) {
                parentView.setAlpha(1F)
                parentView.setBackgroundColor(mContext.resources.getColor(R.color.white))
                mAlert.visibility = View.GONE
                itemView.setOnClickListener {
                    onSelect.invoke(data)
                }
            } else {
                parentView.setAlpha(0.5F)
                parentView.setBackgroundColor(mContext.resources.getColor(R.color.gray_menu))
                mAlert.visibility = View.VISIBLE
                itemView.setOnClickListener(null)
            }
        }

        Log.i ("chat", "test bitwise: ${isSale(data)}")
    }

    // Sale hours and weekdays are bitmasks: bit n set means hour n / day-of-week n is on sale.
    fun isSale(data: DmItem): Boolean {
        var zone = TimeZone.getTimeZone("GMT+07:00")

        var hourOnSale = true
        var dayOnSale = true
        // Raises 2 to the current hour. At 13:00 hourBit is 8192, which matches only if bit 13 of
        // mTimeSaleHourDay is set. Hours run from 0 to 23, so the bit fits in an Int.
        var hourBit = Math.pow(2.0, Calendar.getInstance(zone).get(Calendar.HOUR_OF_DAY)*1.0).toInt()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayBit is between 2 and 128, and
        // bit 0 of mTimeSaleDateWeek is never tested.
        var dayBit = Math.pow(2.0, Calendar.getInstance(zone).get(Calendar.DAY_OF_WEEK)*1.0).toInt()
        // Both masks must be non-null, or !! throws NullPointerException. initData calls this
        // method on every bind, so that rule holds for each row.
        hourOnSale = ((hourBit and data.mTimeSaleHourDay!!.toInt()) == hourBit)
        dayOnSale = ((data.mTimeSaleDateWeek!!.toInt() and dayBit) == dayBit)

        return hourOnSale && dayOnSale
    }

    companion object {
        /**
         * The row is inflated against parent to get its layout params but is not attached, because
         * RecyclerView attaches it. The separate context is the one used for Glide and for
         * resource lookups.
         */
        fun create(context: Context, parent: ViewGroup, type: String): HolderSearchItemContent {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.holder_orderitem_content, parent, false)
            return HolderSearchItemContent(view, context, type)
        }
    }


}
