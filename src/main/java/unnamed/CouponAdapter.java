/*
 * Fills in TextItemAdapter with a coupon's label as text, its selected flag as the mark, and the
 * rules DiffUtil uses between lists.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function1;

/** The coupon list: each coupon's label, the selected one marked; a tap changes its status. */
public final class CouponAdapter extends TextItemAdapter<CouponNominal> {
    public CouponAdapter(Function1<? super CouponNominal, ?> onClick) {
        super(onClick, new DiffUtil.ItemCallback<CouponNominal>() {
            @Override
            public boolean areItemsTheSame(@NonNull CouponNominal oldItem, @NonNull CouponNominal newItem) {
                // Rows are matched by id alone, so a coupon whose label or selection changes is
                // redrawn in place, not removed and reinserted.
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull CouponNominal oldItem, @NonNull CouponNominal newItem) {
                // type is not compared, so a change of discount type alone does not redraw the
                // row.
                return oldItem.label.equals(newItem.label) && oldItem.selected == newItem.selected;
            }
        });
    }

    @Override
    String text(CouponNominal item) {
        return item.label;
    }

    @Override
    boolean selected(CouponNominal item) {
        return item.selected;
    }
}
