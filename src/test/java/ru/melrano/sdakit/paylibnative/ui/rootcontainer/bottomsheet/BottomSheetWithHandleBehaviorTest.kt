/*
 * Checks BottomSheetWithHandleBehavior, a CoordinatorLayout bottom-sheet behaviour. When a handle
 * exists, a drag may only begin on the child with the handle id or the close id. Without a handle,
 * the whole sheet drags, and nested scrolls and flings are always declined. Each test lays out
 * fixed-size children in a real activity so they have screen positions, then sends touch events
 * straight to the behaviour.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ru.melrano.sdakit.paylibnative.ui.R

@RunWith(RobolectricTestRunner::class)
class BottomSheetWithHandleBehaviorTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val parent = CoordinatorLayout(activity)
    private val behavior = BottomSheetWithHandleBehavior<FrameLayout>()
    private val sheet = FrameLayout(activity)

    /**
     * Each pair is a child id and its top margin. Children are 40 high, so margins 0, 100 and 200
     * keep them apart, and a touch just inside one never lands on another. Idling the looper runs
     * layout before any events are built.
     */
    private fun show(vararg views: Pair<Int, Int>) {
        for ((id, top) in views) {
            sheet.addView(View(activity).apply { this.id = id }, FrameLayout.LayoutParams(100, 40).apply { topMargin = top })
        }
        parent.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400).apply {
            behavior = this@BottomSheetWithHandleBehaviorTest.behavior
        })
        this.behavior.peekHeight = 400
        activity.setContentView(parent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun event(action: Int, view: View): MotionEvent {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val now = SystemClock.uptimeMillis()
        // The point is 5 pixels right and down from the view's on-screen corner, well inside its
        // 100 by 40 box.
        return MotionEvent.obtain(now, now, action, location[0] + 5f, location[1] + 5f, 0)
    }

    /** Whether the base behaviour took the gesture that went down on [view]. */
    private fun dragStartsOn(view: View): Boolean {
        // The intercept call comes first, as the parent would send it, so the behaviour can decide
        // on the gesture before onTouchEvent reports whether it took it.
        behavior.onInterceptTouchEvent(parent, sheet, event(MotionEvent.ACTION_DOWN, view))
        return behavior.onTouchEvent(parent, sheet, event(MotionEvent.ACTION_DOWN, view))
    }

    @Test
    fun dragStartsOnlyOnTheHandleOrTheCloseView() {
        show(R.id.handleView to 0, R.id.closeView to 100, View.NO_ID to 200)
        assertTrue(dragStartsOn(sheet.getChildAt(0)))
        assertTrue(dragStartsOn(sheet.getChildAt(1)))
        assertFalse(dragStartsOn(sheet.getChildAt(2)))
        // A move over a plain child is not intercepted either, so no drag can start there.
        assertFalse(behavior.onInterceptTouchEvent(parent, sheet, event(MotionEvent.ACTION_MOVE, sheet.getChildAt(2))))
    }

    @Test
    fun withoutAHandleTheWholeSheetDrags() {
        show(View.NO_ID to 200)
        assertTrue(dragStartsOn(sheet.getChildAt(0)))
    }

    @Test
    fun nestedScrollingIsDeclined() {
        show(R.id.handleView to 0)
        assertFalse(behavior.onStartNestedScroll(parent, sheet, sheet, sheet, View.SCROLL_AXIS_VERTICAL, 0))
        assertFalse(behavior.onNestedPreFling(parent, sheet, sheet, 0f, 100f))
    }
}
