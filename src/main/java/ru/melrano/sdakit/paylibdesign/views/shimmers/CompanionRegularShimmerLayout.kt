/*
 * Wraps the children inflated into this frame inside a shimmer container it creates, so the
 * shimmer covers all of that content. Once inflation finishes, the container is added last and
 * every other child is moved into it, keeping their order.
 */
package ru.melrano.sdakit.paylibdesign.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout

internal class CompanionRegularShimmerLayout @JvmOverloads constructor(
    private val layoutContext: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(layoutContext, attributeSet, defStyleAttr) {

    private lateinit var shimmerLayout: ShimmerFrameLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        shimmerLayout = ShimmerFrameLayout(layoutContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(shimmerLayout)

        // Always reads index 0, since each removal shifts the rest down; the loop stops when the
        // shimmer container reaches index 0 or no child is left.
        while (true) {
            val view = getChildAt(0)
            if (view != null && view != shimmerLayout) {
                removeView(view)
                // Move the inflated children into the shimmer container
                shimmerLayout.addView(view)
            } else break
        }
    }
}
