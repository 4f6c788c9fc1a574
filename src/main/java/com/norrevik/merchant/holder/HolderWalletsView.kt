/*
 * Shows a row that holds either a horizontal, snapping carousel of wallets with a circle page
 * indicator or, when the list counts as empty, a no-wallet card. The row's height comes from the
 * screen width divided by mRatio. bindData picks the branch on each call. The wallet branch hides
 * the card, sets up the layout manager and a new AdapterWallets, links the indicator, and then
 * registers the indicator's observer on that adapter. The other branch shows the card and sends a
 * blank Wallet to onSelect when it is tapped.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Wallet
import com.norrevik.appbase.util.DisplayUtils
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterWallets
import com.norrevik.merchant.adapter.RecyclerSnappingView
import com.norrevik.merchant.model.WalletsItem
import com.norrevik.merchant.util.Log
import kotlinx.android.extensions.LayoutContainer
import me.relex.circleindicator.CircleIndicator2

class HolderWalletsView(val context: Context, override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * This is assigned only in the wallet branch of bindData, before it is read there.
     */
    private lateinit var mAdapterWalletsVi: AdapterWallets

    init {
        val params = containerView.layoutParams as RecyclerView.LayoutParams
        // For example, a screen width of 1080 gives a height of 1080 / 1.6 = 675.
        params.height = (DisplayUtils.getScreenWidth() / mRatio).toInt()
    }

    fun bindData(wallets: WalletsItem, onSelect: (Wallet) -> Unit) {
        Log.i("check","a:"+wallets.toString())
        Log.i("check","a:"+wallets.wallets.toString())
        Log.i("check","a:"+wallets.wallets.toString().length)
        // the printed list counts as holding wallets only when it is longer than 5 characters
        if (wallets.wallets.toString().length>5) {
            Log.i("check","show vi")
            containerView.findViewById<CardView>(R.id.mNoWallet).visibility = View.GONE
            with(containerView.findViewById<RecyclerSnappingView>(R.id.recycleWallet)) {
            enableViewScaling(true,false)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A fresh adapter is built on each bind, so the carousel is rebuilt rather than
            // updated.
            mAdapterWalletsVi = AdapterWallets(context, wallets, onSelect)
            adapter = mAdapterWalletsVi
        }

        // The indicator is given this PagerSnapHelper so it can track which wallet page is
        // current.
        val snapHelperStart = PagerSnapHelper()
        containerView.findViewById<CircleIndicator2>(R.id.indicator)
            .attachToRecyclerView(itemView.findViewById(R.id.recycleWallet), snapHelperStart)


        // This must come after the adapter is assigned, so the indicator redraws its dots when the
        // adapter's items change.
        mAdapterWalletsVi.registerAdapterDataObserver(
            containerView.findViewById<CircleIndicator2>(R.id.indicator).adapterDataObserver
        )
        }
        else {
            containerView.findViewById<CardView>(R.id.mNoWallet).visibility = View.VISIBLE
            // The callback gets a Wallet() built from defaults rather than an entry from the list.
            containerView.findViewById<CardView>(R.id.mNoWallet).setOnClickListener {
                    onSelect(Wallet())
            }
        }
    }

    companion object {
        private const val mRatio = 1.6f
        fun create(context: Context, parent: ViewGroup): HolderWalletsView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wallets_item, parent, false)
            return HolderWalletsView(context, view)
        }
    }
}
