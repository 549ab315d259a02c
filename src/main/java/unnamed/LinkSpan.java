/*
 * Keeps the fragment so its accent colour is read from the lazy value each time the span draws,
 * not when the span is made.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/** A link in the screen's texts: drawn in the fragment's accent colour, runs its action on a tap. */
public final class LinkSpan extends ClickableSpan {
    private final Function0<?> action;
    private final PurchaseCreationFragment fragment;

    public LinkSpan(Function0<?> action, PurchaseCreationFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        action.invoke();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // The base call first sets the link colour and underline; only the colour is then
        // replaced.
        super.updateDrawState(paint);
        paint.setColor((Integer) fragment.accentColorLazy.getValue());
    }
}
