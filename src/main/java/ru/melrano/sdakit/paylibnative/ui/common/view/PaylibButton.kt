/*
 * A button view that shows a text and an icon from an inflated layout, styled by ButtonStyle
 * values that StyleMapper turns into background color, text color, icon and optional text. Setting
 * style applies these at once, while animateStyle moves to a new style with fades and color
 * interpolation. The backgroundColor, textColor and icon fields record the last applied values,
 * and the color animations start from them. The initial style, text and enabled state come from
 * XML attributes, and init also sets a minimum height, centered content, a selectable foreground
 * and rounded clipping.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import buttonstyle.ButtonStyle
import buttonstyle.StyleMapper
import databinding.ButtonBinding
import res.DimenRes
import res.StyleableRes

internal class PaylibButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val styleMapper = StyleMapper(context)
    /**
     * Inflated with this view as parent, giving access to the text and icon children.
     */
    private val binding = ButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Updated only by setCustomBackgroundColor, not by animation frames, so it always holds the
     * last completed color.
     */
    private var backgroundColor: Int = Color.WHITE
    private var textColor: Int = Color.WHITE
    private var icon: Drawable? = null

    /**
     * Colors and icon are applied immediately; text is replaced only when the mapped data has
     * text, so a style with null text keeps the current label.
     */
    internal var style: ButtonStyle = ButtonStyle.FallbackStyle(null)
        set(value) {
            val styleData = styleMapper.map(value)

            setCustomBackgroundColor(styleData.backgroundColor)
            setTextColor(styleData.textColor)
            setIcon(styleData.icon)

            styleData.text?.let {
                this.text = it
            }
            field = value
        }
    internal var text: CharSequence? = null
        set(value) {
            binding.text.text = value
            field = value
        }
    /**
     * Besides isEnabled, dims the whole view to 40% opacity when disabled and restores full
     * opacity when enabled.
     */
    internal var enabled: Boolean = true
        set(value) {
            isEnabled = value
            alpha = if(value) 1F else 0.4F

            field = value
        }

    /**
     * Style is set before text, so the text attribute always wins: a missing text attribute sets
     * "" and replaces any text the style supplied.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableRes.PaylibButton,
            0, 0
        ).apply {
            try {
                style = styleForIndex(getInt(StyleableRes.styleIndex, 0))
                text = getString(StyleableRes.text) ?: ""
                enabled = getBoolean(StyleableRes.enabled, true)
            } finally {
                recycle()
            }
        }

        minimumHeight = context.resources.getDimensionPixelSize(DimenRes.buttonHeight)
        gravity = Gravity.CENTER
        val cornerRadius = context.resources.getDimensionPixelSize(DimenRes.buttonCornerRadius)
        val typedValue = TypedValue()
        // Resolves the theme's selectableItemBackground to a drawable used as foreground, so press
        // feedback is drawn over the content.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = ContextCompat.getDrawable(
            context, typedValue.resourceId
        )
        // Together with clipToOutline, background and foreground are cut to the rounded corners.
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        clipToOutline = true
    }

    /**
     * Index 0 and any unknown value give FallbackStyle, and 1 to 4 give the others, e.g. 1 gives
     * ZeroIndexStyle and 7 gives FallbackStyle.
     */
    private fun styleForIndex(index: Int): ButtonStyle {
        return when (index) {
            0 -> ButtonStyle.FallbackStyle(null)
            1 -> ButtonStyle.ZeroIndexStyle(null)
            2 -> ButtonStyle.SecondIndexStyle
            3 -> ButtonStyle.ThirdIndexStyle
            4 -> ButtonStyle.FourthIndexStyle
            else -> ButtonStyle.FallbackStyle(null)
        }
    }

    private fun setCustomBackgroundColor(color: Int) {
        setBackgroundColor(color)
        backgroundColor = color
    }

    /**
     * GONE rather than INVISIBLE, so a missing icon takes no space in the row.
     */
    private fun setIcon(icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        this.icon = icon

        binding.icon.visibility = if (icon == null) GONE else VISIBLE
    }

    private fun setTextColor(color: Int) {
        binding.text.setTextColor(color)
        this.textColor = color
    }

    /**
     * Interpolates with ArgbEvaluator over 500 ms from the recorded textColor; frames write only
     * to the text view, and the recorded color changes on end, so a call made mid-animation starts
     * from the color recorded before the earlier animation.
     */
    fun animateTextColor(textColor: Int) {
        val colorAnimator = ValueAnimator()
        colorAnimator.setIntValues(this.textColor, textColor)
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.duration = 500L
        colorAnimator.addUpdateListener {
            binding.text.setTextColor(it.animatedValue as Int)
        }
        colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                this@PaylibButton.setTextColor(textColor)
            }

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        })
        colorAnimator.start()
    }

    /**
     * Same scheme as animateTextColor, but for the background, recorded via
     * setCustomBackgroundColor when the animation ends.
     */
    fun animateBackgroundColor(backgroundColor: Int) {
        val colorAnimator = ValueAnimator()
        colorAnimator.setIntValues(this.backgroundColor, backgroundColor)
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.duration = 500L
        colorAnimator.addUpdateListener {
            setBackgroundColor(it.animatedValue as Int)
        }
        colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                this@PaylibButton.setCustomBackgroundColor(backgroundColor)
            }

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        })
        colorAnimator.start()
    }

    /**
     * Fades the label out over 250 ms, swaps the text through the text setter when the fade-out
     * ends, then fades it back in over 250 ms, 500 ms in all.
     */
    private fun animateTextChange(newText: CharSequence) {
        val animatorSet = AnimatorSet()

        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(binding.text, ALPHA, 1f, 0f)
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                this@PaylibButton.text = newText
            }

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        })

        fadeOut.duration = 250L
        val fadeIn: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.text, ALPHA, 0f, 1f).setDuration(250)

        animatorSet.playSequentially(fadeOut, fadeIn)
        animatorSet.start()
    }

    /**
     * Same fade sequence for the icon; setIcon at the midpoint also sets visibility, so a null
     * icon ends GONE.
     */
    fun animateIconChange(icon: Drawable?) {
        val animatorSet = AnimatorSet()

        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(binding.icon, ALPHA, 1f, 0f)
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                setIcon(icon)
            }

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        })

        fadeOut.duration = 250L
        val fadeIn: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.icon, ALPHA, 0f, 1f).setDuration(250)

        animatorSet.playSequentially(fadeOut, fadeIn)
        animatorSet.start()
    }

    /**
     * Starts all animations together, each lasting 500 ms; text animates only when the mapped data
     * has text, and the style property keeps its previous value.
     */
    fun animateStyle(newStyle: ButtonStyle) {
        val data = styleMapper.map(newStyle)
        animateIconChange(data.icon)
        data.text?.let {
            animateTextChange(it)
        }
        animateTextColor(data.textColor)
        animateBackgroundColor(data.backgroundColor)
    }

    companion object

}
