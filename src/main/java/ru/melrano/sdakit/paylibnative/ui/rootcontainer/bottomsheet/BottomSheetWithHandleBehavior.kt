/*
 * Decides which touches may drag the sheet. On each ACTION_DOWN it checks the raw touch point
 * against the hit boxes of the handle and close views, or of the whole sheet when there is no
 * handle view, and stores the answer in touchInside. Both intercept and touch handling pass events
 * to the base behavior only while that flag is set. The nested scroll callbacks are overridden to
 * do nothing, so scrolling content inside the sheet never moves it.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.sdakit.paylibnative.ui.R
import views.hitRect
import kotlin.math.roundToInt

/**
 * A [BottomSheetBehavior] that lets the sheet be dragged only by touches that start
 * on its handle or close view, or anywhere on the sheet when it has no handle view.
 * Nested scrolling is ignored.
 */
internal class BottomSheetWithHandleBehavior<V : ViewGroup> : BottomSheetBehavior<V>() {

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, and read by both touch methods, so the whole
     * gesture follows the decision made at its start.
     */
    private var touchInside = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are screen based, so the boxes from hitRect must use the same
                // space for contains to match.
                val point = Point(event.rawX.roundToInt(), event.rawY.roundToInt())
                val handleView = child.findViewById<View?>(R.id.handleView)
                val closeView = child.findViewById<View?>(R.id.closeView)

                // When a handle is found, only the handle and the close view (if present) count.
                // Without a handle the whole child counts, even if a close view exists.
                val targetViews = handleView?.let { listOfNotNull(it, closeView) } ?: listOf(child)
                val targetHitBoxes = targetViews.map { it.hitRect() }

                touchInside = targetHitBoxes.any { box -> box.contains(point.x, point.y) }
            }
            event.action == MotionEvent.ACTION_UP -> {
                touchInside = false
            }
        }

        // The flag is checked first, so the base behavior never sees a gesture that started
        // outside the targets and cannot start a drag from it.
        return touchInside && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean = false

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
    }

    /**
     * Returning false declines every nested scroll, so content scrolling inside the sheet leaves
     * the sheet in place.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = false

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // Same gate as interception, so touches that began outside the targets are not handled
        // here either.
        return touchInside && super.onTouchEvent(parent, child, event)
    }
}
