package com.drarevex.padfl.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A null list counts as empty. No mutator here notifies observers; callers call
 * notifyDataSetChanged themselves.
 */
public abstract class BaseListAdapter<T>
    extends BaseAdapter {

    private List<T> list;

    public Context getContext() {
        return context;
    }

    public Context context;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * With no backing list, the given list itself is adopted; otherwise its items are appended.
     */
    public void addList(List<T> items) {
        if (this.list == null) {
            this.list = items;
        }
        else {
            this.list.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * Child views are cached in a SparseArray stored as the row's tag, so that tag must hold
     * nothing else.
     */
    protected static class ViewHolder {
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

    public List<T> getList() {
        return list;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * An existing backing list is kept, cleared and refilled, so null data empties it; with none,
     * data is adopted as is. The backing list itself is already in place and is left as it is.
     */
    public void setList(List<T> data) {
        if (list == null) {
            this.list = data;
        }
        else if (list != data) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
    }

    /**
     * When {@code replace} is true the given list becomes the backing list; otherwise its items are copied in.
     */
    public void setList(List<T> data, boolean replace) {
        if (replace) {
            this.list = data;
        }
        else {
            setList(data);
        }
    }

}
