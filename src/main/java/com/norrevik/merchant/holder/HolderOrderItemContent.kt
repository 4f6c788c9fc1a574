/*
 * Binds one menu item into a selectable row showing a Glide thumbnail, its name, its price in VND
 * and whether it is available. Availability is judged against the current hour and weekday in a
 * fixed GMT+07:00 zone: first by an optional start and end hour window, then by the hour and
 * weekday bit masks that isSale checks. Unavailable rows are dimmed, greyed and flagged with
 * mAlert, and they take no clicks. Available rows restore full opacity and a white background and
 * report the item through onSelect.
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

import java.lang.Math.pow
import java.util.Calendar
import java.util.TimeZone

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_orderitem_content.view.*

class HolderOrderItemContent(itemView: View, val mContext: Context, val type: String) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View?
        get() = itemView
    private var mItem: DmItem? = null
    private var mType = type

    fun initData(data: DmItem, onSelect: (DmItem) -> Unit) {
        mItem = data
        // The image is requested at 150 by 150, and default_mon is shown while it loads.
        Glide.with(mContext)
            .load(data.itemImagePathThumb)
            .apply(RequestOptions().override(150, 150).placeholder(R.drawable.default_mon))
            .into(itemView.image)
        itemView.name.text = data.itemName

        // taPrice is truncated to Int, so a fractional part never shows.
        itemView.price.text = "${FormatNumberUtil.formatfmtNormal(data.taPrice.toInt())} VND"
        // check for sale hour | sale date of week
        if ((data.startHour != null && data.endHour != null && (data.startHour!! > Calendar.getInstance(
                TimeZone.getTimeZone("GMT+07:00")
            ).get(Calendar.HOUR_OF_DAY)
            || Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")).get(Calendar.HOUR_OF_DAY) > data.endHour!!))
            || !isSale(data)
        ) {
            // Unavailable items are dimmed and lose any listener from an earlier bound item.
            itemView.setOnClickListener(null)
            // This branch is reached when both window hours are set and the current hour is before
            // startHour or after endHour, or when isSale fails. For example, a window of 10 to 14
            // rejects 15:00 but keeps 14:00. isSale runs only if the window test passes or no
            // window is set.
            itemView.parentView.alpha = 0.5f
            itemView.parentView.setBackgroundColor(mContext.resources.getColor(R.color.gray_menu))
            itemView.mAlert.visibility = View.VISIBLE
        } else {
            itemView.parentView.alpha = 1.0f
            itemView.parentView.setBackgroundColor(mContext.resources.getColor(R.color.white))
            itemView.mAlert.visibility = View.GONE
            itemView.setOnClickListener { onSelect(data) }
        }
    }

    fun isSale(data: DmItem): Boolean {
        // pow gives an exact power of two as a Double. The largest values, 2^23 for hours and 2^7
        // for Saturday, fit in an Int.
        var hourBit =
            pow(2.0, Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")).get(Calendar.HOUR_OF_DAY).toDouble()).toInt()
        var dayBit =
            pow(2.0, Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")).get(Calendar.DAY_OF_WEEK).toDouble()).toInt()
        // Bit n of mTimeSaleHourDay allows hour n (0 to 23) and bit n of mTimeSaleDateWeek allows
        // day n (1 for Sunday to 7 for Saturday); e.g. at 14:00 hourBit is 16384 and passes only
        // when that bit is set. Both masks must be non-null.
        return ((hourBit and data.mTimeSaleHourDay!!.toInt()) == hourBit)
                && ((dayBit and data.mTimeSaleDateWeek!!.toInt()) == dayBit)
    }


    companion object {
        fun create(context: Context, parent: ViewGroup, type: String): HolderOrderItemContent {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_orderitem_content, parent, false)
            return HolderOrderItemContent(view, context, type)
        }
    }
}
