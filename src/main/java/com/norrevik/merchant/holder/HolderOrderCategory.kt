/*
 * Binds one category row and lets a tap make it the only selected category. A tap clears every
 * selection in the adapter, marks this row's item selected, rebinds all rows so their colors
 * update, then passes the stored position to the onItemClick callback. initData must run before a
 * tap so mItem and potision refer to the bound row; until then mItem is null and a tap only clears
 * the selection.
 */
package com.norrevik.merchant.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterOrderCategory

import kotlinx.android.extensions.LayoutContainer

class HolderOrderCategory(
    itemView: View,
    private val fragment: Fragment,
    adapterOrderCategory: AdapterOrderCategory,
    onItemClick : (potision : Int) -> Unit = {}
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, LayoutContainer {

    override val containerView: View
        get() = itemView

    var adapter: AdapterOrderCategory = adapterOrderCategory
    // Defaults to a lambda that does nothing when the caller passes no callback.
    val click : (potision : Int) -> Unit = onItemClick

    var mItem: DmItem? = null
    var potision: Int = 0
    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val context = itemView.context
        adapter.clearSelection()
        mItem?.selected = true
        adapter.notifyDataSetChanged()
        click.invoke(potision)
    }

    // Stores the position that onClick later hands to the callback.
    fun initData(data: DmItem,potision: Int) {
        mItem = data
        this.potision = potision
        containerView.findViewById<AppCompatTextView>(R.id.mTitle).text = data.itemCategoryName
        // A selected item being bound also calls clearSelection on the adapter, and then takes the main
        // color; every other item gets the plain category color.
        if(data.selected) {
            adapter.clearSelection()
            containerView.findViewById<AppCompatTextView>(R.id.mTitle).setTextColor(fragment.resources.getColor(R.color.main_color))
        }
        else containerView.findViewById<AppCompatTextView>(R.id.mTitle).setTextColor(fragment.resources.getColor(R.color.text_category))
    }

}
