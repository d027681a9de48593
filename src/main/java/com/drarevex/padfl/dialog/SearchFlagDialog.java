/*
 * Shows a centered dialog with a grid of keyword shortcuts read from the tips string array, and
 * reports the tapped keyword to a listener before closing. The constructor runs init, which sizes
 * the window, sets the header from CacheConfig.getCity2 once, wires the close icon and builds the
 * grid. Tapping a keyword calls the listener if one is set and dismisses the dialog either way.
 */
package com.drarevex.padfl.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;

import java.util.Arrays;

public class SearchFlagDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private RecyclerView gridRecycler;

    private OnSelectKeywordListener onSelectKeywordListener;

    public SearchFlagDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    /**
     * As in the city dialog, the context must be an Activity for the display-size cast. Only the
     * width is set, to 90% of the display, so the height stays as the layout and theme give it.
     */
    protected void init() {
        setContentView(R.layout.dialog_search_flag);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            DisplayMetrics d = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(d);
            lp.width = (int) (d.widthPixels * 0.9);
            dialogWindow.setAttributes(lp);
        }
        gridRecycler = findViewById(R.id.grid_hot);
        TextView tvCityName=findViewById(R.id.tvCityName);
        tvCityName.setText(CacheConfig.getCity2());
        findViewById(R.id.ivClose).setOnClickListener(this);
        initData();
    }

    private void initData() {
        SearchKeyAdapter keyAdapter = new SearchKeyAdapter(context, Arrays.asList(context.getResources().getStringArray(R.array.tips)));
        // Four columns, so eight keywords, for example, lay out as two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        gridRecycler.setLayoutManager(manager);
        gridRecycler.setAdapter(keyAdapter);
        gridRecycler.setVisibility(View.VISIBLE);
        // The click hands back a position, which selectKeyword maps to the keyword in the
        // adapter's list.
        keyAdapter.setOnItemListener(position -> {
            selectKeyword(keyAdapter, position);
        });
    }


    /**
     * The listener is notified first and the dialog dismissed after, so the listener runs while
     * the dialog is still showing.
     */
    private void selectKeyword(SearchKeyAdapter keyAdapter, int position) {
        setKeyword(keyAdapter.getList().get(position));
        dismiss();
    }

    private void setKeyword(String keyword) {
        if (onSelectKeywordListener != null) {
            onSelectKeywordListener.onSelectKeyword(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    public SearchFlagDialog setOnSelectKeywordListener(OnSelectKeywordListener onSelectKeywordListener) {
        this.onSelectKeywordListener = onSelectKeywordListener;
        return this;
    }

    public interface OnSelectKeywordListener {
        void onSelectKeyword(String keyword);
    }


}
