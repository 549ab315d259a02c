/*
 * Gives a view a rounded-rectangle outline covering its full bounds, using a fixed corner radius;
 * a null view gives a zero-size outline.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedOutlineProvider(private val cornerRadius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val width = view?.width ?: 0
        val height = view?.height ?: 0
        outline?.setRoundRect(0, 0, width, height, cornerRadius.toFloat())
    }
}
