/*
 * Supplies two shared preset styles and default holders. create returns a preset when both focus
 * values are unspecified and builds a new Style otherwise, so callers using defaults share the
 * same instances.
 */
package unnamed

object StyleDefaults {
    /**
     * Only the filled preset has enabled set to true. Both presets use a NaN width and the
     * unspecified color.
     */
    @JvmField
    val filledStyle = Style(
        enabled = true,
        focusIndicatorWidth = Float.NaN,
        focusIndicatorColor = ColorValues.unspecified,
    )

    @JvmField
    val outlinedStyle = Style(
        enabled = false,
        focusIndicatorWidth = Float.NaN,
        focusIndicatorColor = ColorValues.unspecified,
    )

    // Unspecified width and color reuse the shared default instances.
    @JvmStatic
    fun create(
        filled: Boolean,
        focusIndicatorWidth: Float,
        focusIndicatorColor: Long,
    ): Style {
        // Width is compared through DimensionValues.equal because plain == on a NaN Float is never
        // true. For example, filled=false with NaN and the unspecified color returns
        // outlinedStyle, while a width of 2f returns a new Style with enabled false.
        return if (
            DimensionValues.equal(focusIndicatorWidth, Float.NaN) &&
            ColorValues.equal(focusIndicatorColor, ColorValues.unspecified)
        ) {
            if (filled) {
                filledStyle
            } else {
                outlinedStyle
            }
        } else {
            Style(
                enabled = filled,
                focusIndicatorWidth = focusIndicatorWidth,
                focusIndicatorColor = focusIndicatorColor,
            )
        }
    }

    @JvmField
    val defaultFlagProvider = StaticDefaultHolder(FalseProvider)

    @JvmField
    val defaultStateFactory = DefaultHolder(StateFactory)

    /**
     * Always returns false. It is the provider held by defaultFlagProvider.
     */
    object FalseProvider : LambdaBase(0), Function0<Boolean> {
        override fun invoke(): Boolean = false
    }

    /**
     * Each call returns a new StyleConfiguration, so instances are never shared.
     */
    object StateFactory : LambdaBase(0), Function0<StyleConfiguration> {
        override fun invoke(): StyleConfiguration = StyleConfiguration()
    }
}
