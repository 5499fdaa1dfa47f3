/*
 * Forwards RecyclerView's create and bind calls to the subclass's setViewHolder and onBindData,
 * ignoring viewType, so every row uses one holder kind. The item count and getItem both read the
 * list that was passed in.
 */
package genericepg.duna.project.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Common base of the grid adapters: one item per list entry, holders made by setViewHolder and
 * filled by onBindData.
 */
abstract class GenericListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends T> list;

    GenericListAdapter(List<? extends T> list) {
        // Keeps the caller's list reference, so the adapter always reflects that list's current
        // contents.
        this.list = list;
    }

    public List<? extends T> getList() {
        return list;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to size minus 1, and NullPointerException if
        // the list is null.
        return list.get(position);
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent);

    public abstract void onBindData(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView creates and binds no holders.
        return list == null ? 0 : list.size();
    }
}
