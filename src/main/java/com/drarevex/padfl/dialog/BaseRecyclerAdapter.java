package com.drarevex.padfl.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView twin of BaseListAdapter: holds a context and a list (null counts as empty); no
 * mutator notifies observers.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    private final Context context;
    private List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * An existing list is kept, cleared and refilled, so null data empties it; with none, data is
     * adopted as is.
     */
    public void setList(List<T> data) {
        if (list == null) {
            list = data;
        } else {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Finds a child of a row once and caches it in a SparseArray kept as the row's tag.
         */
        @SuppressWarnings("unchecked")
        public static <V extends View> V get(View view, int id) {
            SparseArray<View> views = (SparseArray<View>) view.getTag();
            if (views == null) {
                views = new SparseArray<>();
                view.setTag(views);
            }
            View child = views.get(id);
            if (child == null) {
                child = view.findViewById(id);
                views.put(id, child);
            }
            return (V) child;
        }
    }
}
