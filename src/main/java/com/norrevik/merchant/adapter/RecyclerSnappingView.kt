package com.norrevik.merchant.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A list that snaps its items to the centre; with view scaling on, items shrink as they move
 * away from the centre (horizontally, or vertically when asked).
 */
class RecyclerSnappingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var scaling = false
    private var vertical = false

    init {
        // Attached once here; attaching another snap helper to the same list throws.
        LinearSnapHelper().attachToRecyclerView(this)
    }

    fun enableViewScaling(enabled: Boolean, vertical: Boolean) {
        scaling = enabled
        this.vertical = vertical
        requestLayout()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (!scaling) return
        // Half the list's width, or its height when vertical.
        val center = (if (vertical) height else width) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childCenter = if (vertical) (child.top + child.bottom) / 2f else (child.left + child.right) / 2f
            // Scale is 1 at the centre and 0.85 from half the list away on. Width 1000, child
            // centre 750: 1 - 0.15 × 0.5 = 0.925. coerceAtLeast keeps a zero size from dividing by
            // zero.
            val scale = 1f - 0.15f * min(1f, abs(center - childCenter) / center.coerceAtLeast(1f))
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
