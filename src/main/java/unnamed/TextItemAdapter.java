/*
 * Renders items of any type as plain TextView rows built in code. Subclasses supply the text and
 * selected flag. New lists go to the public differ, which diffs them with the given callback and
 * dispatches the changes to this adapter.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.whisperarts.period.tracker.R;

import kotlin.jvm.functions.Function1;

/**
 * A list of one-line rows fed through its differ: each row shows text(item), is marked selected
 * by selected(item), and hands its item to onClick when tapped.
 */
abstract class TextItemAdapter<T> extends RecyclerView.Adapter<TextItemAdapter.Holder> {
    public final AsyncListDiffer<T> differ;
    private final Function1<? super T, ?> onClick;

    TextItemAdapter(Function1<? super T, ?> onClick, DiffUtil.ItemCallback<T> callback) {
        this.onClick = onClick;
        // The differ is given this adapter, so the updates it computes land here.
        this.differ = new AsyncListDiffer<>(this, callback);
    }

    abstract String text(T item);

    abstract boolean selected(T item);

    @Override
    public int getItemCount() {
        // Reads the differ's current list, so the count changes only once a submitted list has
        // been applied.
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, not density-independent units.
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundResource(R.drawable.sdk_pay_list_item_background);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final T item = differ.getCurrentList().get(position);
        final TextView view = (TextView) holder.itemView;
        view.setText(text(item));
        view.setSelected(selected(item));
        // Each bind sets a new listener capturing this position's item, so a recycled row reports
        // the item it now shows.
        view.setOnClickListener(v -> onClick.invoke(item));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
