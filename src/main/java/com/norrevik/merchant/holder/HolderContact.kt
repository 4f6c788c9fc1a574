/*
 * Binds a Contact into a list row by showing its name and phone and loading its avatar with Glide.
 * Clicking the row passes the contact from the most recent initData to onItemClick.
 */
package com.norrevik.merchant.holder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.Contact
import com.norrevik.merchant.R

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.extensions.LayoutContainer

class HolderContact(itemView: View, private val fragment: Fragment, var onItemClick: ((Contact) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    LayoutContainer
{
    // The holder registers itself once as the row's listener, so rebinding never stacks extra
    // listeners.
    init {
        itemView.setOnClickListener(this)
    }

    // This is assigned in initData. A click that comes before the first bind would touch an
    // uninitialized property.
    lateinit var mItem: Contact

    override val containerView: View? get() = itemView

    // When no callback is set, the click is ignored. Because the callback is a var, the owner can
    // swap it at any time.
    override fun onClick(v: View?) {
        onItemClick?.invoke(mItem)
    }

    fun initData(data: Contact) {
        mItem = data
        containerView!!.findViewById<TextView>(R.id.mName).text = data.name
        containerView!!.findViewById<TextView>(R.id.mPhone).text = data.phone

        // The request is tied to the fragment's lifecycle. The placeholder drawable shows until
        // the image arrives, and the result is cropped to a circle.
        Glide.with(fragment)
            .load(data.avatar)
            .apply(
                RequestOptions().placeholder(R.drawable.avata_deffaut)
                    .circleCrop()
            )
            .into(containerView!!.findViewById<CircleImageView>(R.id.mAvatarToolBar))
    }
}
