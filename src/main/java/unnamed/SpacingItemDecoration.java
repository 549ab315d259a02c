/*
 * Sets left and right insets from each item's adapter position, so gaps need no margins in the
 * item layouts.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces a horizontal list: start before the first item, between between items, end after the last. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int start;
    private final int between;
    private final int end;

    public SpacingItemDecoration(int start, int between, int end) {
        this.start = start;
        this.between = between;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? start : between;
        // A single item gets start on its left and end on its right. A view whose position is not
        // found gets between on its left.
        outRect.right = position == state.getItemCount() - 1 ? end : 0;
    }
}
