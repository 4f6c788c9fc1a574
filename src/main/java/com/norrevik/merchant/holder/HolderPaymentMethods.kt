/*
 * Binds one payment method row: a name, a remote image, and a selected or unselected indicator
 * drawn at the end of the title. A tap asks the shared adapter to reset the selection, marks this
 * item selected, then calls onSelect. The indicator is chosen from data.selected on the title's
 * next global layout and sized to the title's measured height. It shows the selection as it was
 * when that layout ran.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.ListPaymentMethods
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterPaymentMethods
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_payment_methods.*

class HolderPaymentMethods(itemView: View, val mContext: Context, mAdapterPaymentMethods: AdapterPaymentMethods) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    // This is the adapter that created the holder, so a tap can clear the other rows' selection
    // through resetSelect.
    private var mAdapter: AdapterPaymentMethods = mAdapterPaymentMethods

    override val containerView: View
        get() = itemView

    fun initData(data: ListPaymentMethods, onSelect: (ListPaymentMethods) -> Unit){
        itemView.setOnClickListener {
            mAdapter.resetSelect()
            data.selected = true
            onSelect.invoke(data)
        }
        mTitle.text = data.name

        // Waiting for layout matters because measuredHeight stays zero until the title has been
        // measured. The listener removes itself after it runs, so each bind sizes the indicator
        // once.
        mTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val drawable: Drawable?
                if (data.selected==true) {
                    drawable = mContext.resources?.getDrawable(R.drawable.radio_button_select)
                } else {
                    drawable = mContext.resources?.getDrawable(R.drawable.unselect)
                }

                // Scale the indicator to the measured title height, keeping its aspect ratio
                if (drawable != null) {
                    val intrinsicWidth = drawable.intrinsicWidth
                    // This is integer arithmetic. For example, a 48x32 drawable on a 24-pixel-high
                    // title gives 48*24/32 = 36 pixels wide.
                    val widthFinal = (intrinsicWidth * mTitle.measuredHeight / drawable.intrinsicHeight)
                    drawable.setBounds(0, 0, widthFinal, mTitle.measuredHeight)

                }
                mTitle.setCompoundDrawables(null, null, drawable, null)
                mTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The same default image shows while loading and when the load fails.
        Glide.with(mContext)
                .load(data.image)
                .apply(RequestOptions().placeholder(R.drawable.default_mon).error(R.drawable.default_mon))
                .into(mImage)
    }
    companion object {
        fun create(context: Context, parent: ViewGroup, mAdapterPaymentMethods: AdapterPaymentMethods): HolderPaymentMethods {
            return HolderPaymentMethods(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_payment_methods, parent, false), context,mAdapterPaymentMethods)
        }
    }
}
