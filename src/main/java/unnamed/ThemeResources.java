/*
 * Only static helpers, and the private constructor prevents instances.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Theme and resource look-ups of the purchase screen. */
public final class ThemeResources {
    private ThemeResources() {
    }

    /** The colour resource the theme gives attr, or fallbackColorRes when the theme has none. */
    public static int resolveColorRes(Context context, int attr, int fallbackColorRes) {
        final TypedValue value = new TypedValue();
        // With resolveRefs true, a theme that sets attr to a raw colour value rather than a
        // resource leaves resourceId 0, so the fallback is used then too.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return fallbackColorRes;
    }

    public static String getPluralString(Context context, int pluralsRes, int count, Object[] formatArgs) {
        // count picks the plural form and formatArgs fill its placeholders.
        return context.getResources().getQuantityString(pluralsRes, count, formatArgs);
    }
}
