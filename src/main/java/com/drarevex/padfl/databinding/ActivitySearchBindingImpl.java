/*
 * Builds the search screen's binding by filling a 23-slot array from the inflated tree and handing
 * those views to the superclass in its parameter order. Slot 0 is the root, found by its binding
 * tag, and slots 1 to 22 come from the sViewsWithIds table. The layout declares no variables or
 * observed fields, so each rebind pass only resets mDirtyFlags. That flag is guarded by the
 * object's lock in invalidateAll, hasPendingBindings and executeBindings.
 */
package com.drarevex.padfl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps a view id to its slot in the bindings array; for example, R.id.editSearch goes to
        // bindings[3], which becomes the editSearch field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvChange, 2);
        sViewsWithIds.put(R.id.editSearch, 3);
        sViewsWithIds.put(R.id.tvSearch, 4);
        sViewsWithIds.put(R.id.llChangeCity, 5);
        sViewsWithIds.put(R.id.text_city, 6);
        sViewsWithIds.put(R.id.tvFlag, 7);
        sViewsWithIds.put(R.id.check_nearby, 8);
        sViewsWithIds.put(R.id.tvSearchDrive, 9);
        sViewsWithIds.put(R.id.tvSearchBus, 10);
        sViewsWithIds.put(R.id.tvSearchWalk, 11);
        sViewsWithIds.put(R.id.tvGoHome, 12);
        sViewsWithIds.put(R.id.tvGoCompany, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.list_result, 15);
        sViewsWithIds.put(R.id.llHistoryContainer, 16);
        sViewsWithIds.put(R.id.ivDeleteAll, 17);
        sViewsWithIds.put(R.id.llHistory, 18);
        sViewsWithIds.put(R.id.list_history, 19);
        sViewsWithIds.put(R.id.tvClearAll, 20);
        sViewsWithIds.put(R.id.tvEmpty, 21);
        sViewsWithIds.put(R.id.adLinearLayout, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot in the table, 22 for adLinearLayout, so every
        // mapped view has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot numbers jump around; each one
        // must match the slot sViewsWithIds assigned, or the field holds the wrong view or the
        // cast fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (com.drarevex.padfl.view.XEditText) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ListView) bindings[19]
            , (com.drarevex.padfl.view.LoadMoreListView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was matched into slot 0 by its tag, which is cleared here once the view is
        // stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all fields and the root tag are set, so the rebind it schedules works on a
        // finished binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit, replacing the all-ones value the field starts with; any nonzero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so the check
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero is the entire rebind here, because no view depends on bound data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
