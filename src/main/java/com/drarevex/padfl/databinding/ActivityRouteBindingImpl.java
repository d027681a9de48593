/*
 * Binds the route screen's layout to typed view references. A static table gives each of 24 view
 * ids a slot in a 25-slot array, and the constructor fills that array by walking the inflated tree
 * and passes the slots to the superclass fields. The layout has no variables or observed fields,
 * so the only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.drarevex.padfl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

public class ActivityRouteBindingImpl extends ActivityRouteBinding  {

    /**
     * Null because the layout pulls in no other bound layouts, so mapBindings has no
     * included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array, where slot 0 is kept for the root, so
        // these run 1 to 24; for example, R.id.toolbar lands in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.text_start, 4);
        sViewsWithIds.put(R.id.text_end, 5);
        sViewsWithIds.put(R.id.ivQiehuan, 6);
        sViewsWithIds.put(R.id.ivDriver, 7);
        sViewsWithIds.put(R.id.tvDriver, 8);
        sViewsWithIds.put(R.id.ivBusSubway, 9);
        sViewsWithIds.put(R.id.tvBusSubway, 10);
        sViewsWithIds.put(R.id.ivWalk, 11);
        sViewsWithIds.put(R.id.tvWalk, 12);
        sViewsWithIds.put(R.id.adLinearLayout, 13);
        sViewsWithIds.put(R.id.llHistoryContainer, 14);
        sViewsWithIds.put(R.id.tvHistory, 15);
        sViewsWithIds.put(R.id.tvFavorite, 16);
        sViewsWithIds.put(R.id.lineHistory, 17);
        sViewsWithIds.put(R.id.lineFavorite, 18);
        sViewsWithIds.put(R.id.llHistory, 19);
        sViewsWithIds.put(R.id.list_history, 20);
        sViewsWithIds.put(R.id.ivDeleteAllHistory, 21);
        sViewsWithIds.put(R.id.tvEmpty, 22);
        sViewsWithIds.put(R.id.list_result, 23);
        sViewsWithIds.put(R.id.tvSearchEmpty, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 must be one more than the highest slot in sViewsWithIds, which is 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order, so each cast
        // must name the slot sViewsWithIds gave that id. A wrong index puts the wrong view in a
        // field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.ListView) bindings[20]
            , (com.drarevex.padfl.view.LoadMoreListView) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (com.drarevex.padfl.view.XEditText) bindings[5]
            , (com.drarevex.padfl.view.XEditText) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root reached slot 0 through its binding tag, so that tag is cleared once the view is
        // held.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Comes after every field is assigned, so the rebind it schedules sees a complete binding.
        // It also replaces the all-ones start value of mDirtyFlags with a single bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
