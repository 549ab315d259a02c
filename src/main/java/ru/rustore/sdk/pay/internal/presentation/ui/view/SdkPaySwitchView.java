/*
 * Adapts SwitchCompat's two-argument change listener to a one-argument Kotlin function, so callers
 * pass a lambda on the checked state.
 */
package ru.rustore.sdk.pay.internal.presentation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The pay screen's switch; its listener hears each change of state, null removes it. */
public final class SdkPaySwitchView extends SwitchCompat {
    public SdkPaySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Function1<? super Boolean, Unit> listener) {
        // The button argument is dropped; each new listener replaces the one set before.
        setOnCheckedChangeListener(listener == null ? null : (button, checked) -> listener.invoke(checked));
    }
}
