/*
 * Builds the rectangle from the view's on-screen top-left corner plus its current width and
 * height.
 */
package views

import android.graphics.Rect
import android.view.View

/** The view's rectangle in screen coordinates, the ones of MotionEvent's raw x and y. */
fun View.hitRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}
