/*
 * Checks that RoundedOutlineProvider fills an Outline with a rounded rectangle that covers the
 * view's whole laid-out bounds with the constructor's radius. When the view is null, the outline
 * is left empty.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoundedOutlineProviderTest {
    @Test
    fun outlineIsTheFullBoundsWithTheRadius() {
        val view = View(RuntimeEnvironment.getApplication())
        // Laying out at 120 by 80 gives bounds the outline must match exactly, with no inset.
        view.layout(0, 0, 120, 80)
        val outline = Outline()
        RoundedOutlineProvider(12).getOutline(view, outline)
        val bounds = Rect()
        assertTrue(outline.getRect(bounds))
        assertEquals(Rect(0, 0, 120, 80), bounds)
        assertEquals(12f, outline.radius, 0f)
    }

    @Test
    fun noViewGivesAnEmptyOutline() {
        val outline = Outline()
        RoundedOutlineProvider(12).getOutline(null, outline)
        val bounds = Rect()
        outline.getRect(bounds)
        assertTrue(bounds.isEmpty)
    }
}
