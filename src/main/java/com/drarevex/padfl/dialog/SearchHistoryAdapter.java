/*
 * Renders search history strings as rows with a close icon; tapping the icon passes that row's
 * string to the delete listener, and the owner decides what to remove. Each row reuses the
 * supplied view when there is one and inflates the layout only otherwise.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevex.padfl.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

    private OnSearchHistoryDeleteListener onSearchHistoryDeleteListener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_history, parent, false);
        }

        TextView textStart = ViewHolder.get(convertView, R.id.text_start);
        ImageView closeButton = ViewHolder.get(convertView, R.id.btn_close);

        String text = getList().get(position);
        textStart.setText(text);

        // The text is fetched from the list by position when the icon is tapped, not when the row
        // is bound. The handler is replaced on every bind, so recycled views report their current
        // row.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchHistoryDeleteListener != null) {
                    onSearchHistoryDeleteListener.onSearchHistoryDelete(getList().get(position));
                }
            }
        });

        return convertView;
    }

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener onSearchHistoryDeleteListener) {
        this.onSearchHistoryDeleteListener = onSearchHistoryDeleteListener;
    }

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String text);
    }
}
