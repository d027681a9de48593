/*
 * Finds the bottom sheet layout's LinearLayout root and eight id'd views in one pass, and gives
 * the eight to BottomSheetNavigationBinding. The static table fixes each view's array slot. The
 * private constructor reads the slots in the superclass's alphabetical parameter order. Past
 * construction the class only runs the dirty-flag cycle, since nothing is data-bound.
 */
package com.drarevex.padfl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

public class BottomSheetNavigationBindingImpl extends BottomSheetNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 go to the ids; 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBottomContainer, 1);
        sViewsWithIds.put(R.id.layPlan0, 2);
        sViewsWithIds.put(R.id.textInfo, 3);
        sViewsWithIds.put(R.id.textDuration, 4);
        sViewsWithIds.put(R.id.layPlanAll, 5);
        sViewsWithIds.put(R.id.tvRouteDetail, 6);
        sViewsWithIds.put(R.id.btNavigation, 7);
        sViewsWithIds.put(R.id.recyclerDetails, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: btNavigation is the first argument but sits in
        // slot 7, and llBottomContainer is fourth but sits in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; 0x1 is the only bit this class sets.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 local fields were passed to the superclass, so there is
        // never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
