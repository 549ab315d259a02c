package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function1;

/** The payment method list: each method's title, the active one marked; a tap makes it active. */
public final class PaymentMethodAdapter extends TextItemAdapter<CouponItem> {
    public PaymentMethodAdapter(Function1<? super CouponItem, ?> onClick) {
        super(onClick, new DiffUtil.ItemCallback<CouponItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull CouponItem oldItem, @NonNull CouponItem newItem) {
                return oldItem.selection.equals(newItem.selection);
            }

            @Override
            public boolean areContentsTheSame(@NonNull CouponItem oldItem, @NonNull CouponItem newItem) {
                return oldItem.title.equals(newItem.title) && oldItem.selected == newItem.selected;
            }
        });
    }

    @Override
    String text(CouponItem item) {
        return item.title;
    }

    @Override
    boolean selected(CouponItem item) {
        return item.selected;
    }
}
