/*
 * Shows one merchant as a tappable logo tile. initData passes the logo URL and the image view to
 * Utilities.initGlideImage and reports taps back through the supplied callback.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Merchant
import com.norrevik.merchant.R
import com.norrevik.merchant.util.Utilities
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_merchant.*

class HolderParentConnect(itemView: View, val mContext: Context) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    fun initData(data: Merchant,onSelect: (Merchant) -> Unit) {
        // The listener is replaced on every bind, so a recycled holder reports the merchant it
        // currently shows rather than an earlier one.
        itemView.setOnClickListener {
            onSelect(data)
        }
        Utilities.initGlideImage(mContext, data.merchantLogoUrl, image)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): HolderParentConnect {

            return HolderParentConnect(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_merchant, parent, false), context)
        }
    }
}
