/*
 * Checks that CompanionRegularShimmerLayout, once inflation finishes, holds a single
 * ShimmerFrameLayout. Every child added before that is moved into the shimmer in its original
 * order, and with no children the shimmer is still created, empty.
 */
package ru.melrano.sdakit.paylibdesign.views.shimmers

import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompanionRegularShimmerLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Does what LayoutInflater does: adds the XML children, then finishes the inflation. */
    private fun inflate(vararg texts: String): CompanionRegularShimmerLayout {
        val layout = CompanionRegularShimmerLayout(context)
        texts.forEach { layout.addView(TextView(context).apply { text = it }) }
        // onFinishInflate is protected, so it is reached by reflection. Calling it only after the
        // addView calls matches real inflation, where the XML children already exist when it runs.
        CompanionRegularShimmerLayout::class.java.getDeclaredMethod("onFinishInflate")
            .apply { isAccessible = true }
            .invoke(layout)
        return layout
    }

    @Test
    fun movesTheChildrenInOrderIntoOneShimmer() {
        val layout = inflate("first", "second")

        // Both children were moved, not copied, so none stays directly on the layout and its count
        // is 1 rather than 3.
        assertEquals(1, layout.childCount)
        val shimmer = layout.getChildAt(0) as ShimmerFrameLayout
        assertEquals(2, shimmer.childCount)
        assertEquals("first", (shimmer.getChildAt(0) as TextView).text)
        assertEquals("second", (shimmer.getChildAt(1) as TextView).text)
    }

    @Test
    fun withNoChildrenOnlyTheShimmerIsThere() {
        val layout = inflate()
        assertEquals(1, layout.childCount)
        assertTrue(layout.getChildAt(0) is ShimmerFrameLayout)
        assertEquals(0, (layout.getChildAt(0) as ShimmerFrameLayout).childCount)
    }
}
