/*
 * Fills in TextItemAdapter with a method's title as text, its selected flag as the mark, and
 * DiffUtil's rules for updates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function1;

/** The payment method list: each method's title, the active one marked; a tap makes it active. */
public final class PaymentMethodAdapter extends TextItemAdapter<PaymentMethodItem> {
    public PaymentMethodAdapter(Function1<? super PaymentMethodItem, ?> onClick) {
        super(onClick, new DiffUtil.ItemCallback<PaymentMethodItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull PaymentMethodItem oldItem, @NonNull PaymentMethodItem newItem) {
                // Rows are matched by selection, so two items with equal selection values count as
                // the same row.
                return oldItem.selection.equals(newItem.selection);
            }

            @Override
            public boolean areContentsTheSame(@NonNull PaymentMethodItem oldItem, @NonNull PaymentMethodItem newItem) {
                // A change of active method redraws only the rows whose selected flag flipped.
                return oldItem.title.equals(newItem.title) && oldItem.selected == newItem.selected;
            }
        });
    }

    @Override
    String text(PaymentMethodItem item) {
        return item.title;
    }

    @Override
    boolean selected(PaymentMethodItem item) {
        return item.selected;
    }
}
