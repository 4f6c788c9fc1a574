/*
 * Shows one wallet as a card in a RecyclerView: Glide loads its background image with rounded
 * corners, and the name and balance fill two text views, the balance with " VNĐ" appended. create
 * inflates the layout, the constructor sizes the card, and bindData fills the views and wires the
 * click to the caller's callback.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.Wallet
import com.norrevik.appbase.util.DisplayUtils
import com.norrevik.merchant.R
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.TextUtil
import kotlinx.android.extensions.LayoutContainer

class HolderWalletView(val context: Context, override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {
    init {
        // The cast holds because create inflates with the parent, which gives
        // RecyclerView.LayoutParams; for example, a screen width of 1080 gives a card width of
        // 864.
        val params = containerView.layoutParams as RecyclerView.LayoutParams
        params.width = (DisplayUtils.getScreenWidth() * 0.8).toInt()
    }

    fun bindData(data: Wallet, onSelect: (Wallet) -> Unit) {
        // A null field clears its view, so a recycled card shows nothing of the previous wallet.
        data.pointBackgroundUrl?.let {
            // While loading, the card shows main_color; on failure it shows default_mon;
            // RoundedCorners(50) rounds the corners with a 50-pixel radius.
            Glide.with(context)
                .load(
                    it
                ).apply(
                    RequestOptions()
                        .placeholder(R.color.main_color)
                        .error(R.drawable.default_mon)
                        .transform(RoundedCorners(50))

                )
                .into(containerView.findViewById<ImageView>(R.id.view))
        } ?: Glide.with(context).clear(containerView.findViewById<ImageView>(R.id.view))
        data.name?.let {
            TextUtil.setText(containerView.findViewById(R.id.mTitle), it)
        } ?: TextUtil.setText(containerView.findViewById(R.id.mTitle), "")
        data.walletBalance?.let {
            TextUtil.setText(
                containerView.findViewById(R.id.mAmount), FormatNumberUtil.formatfmtNormalLong(it) + " VNĐ"
            )
        } ?: TextUtil.setText(containerView.findViewById(R.id.mAmount), "")

        // The listener is replaced on every bind, so a recycled card reports the wallet bound
        // last.
        itemView.setOnClickListener {
            onSelect(data)
        }
    }

    companion object {
        /**
         * The passed context is kept for Glide, while parent.context is used only to inflate.
         */
        fun create(context: Context, parent: ViewGroup): HolderWalletView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wallet_item, parent, false)
            return HolderWalletView(context, view)
        }
    }
}
