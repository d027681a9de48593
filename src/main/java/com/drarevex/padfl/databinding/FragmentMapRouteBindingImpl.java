/*
 * Concrete binding for the map route layout. It walks the inflated tree once to fill a 21-slot
 * table, hands those views to the parent constructor, and links the included bottom-sheet binding
 * as its single observed field. A dirty-flag word guarded by this object's lock records pending
 * work. invalidateAll and change notices from the included binding set bits, hasPendingBindings
 * reads them, and executeBindings clears them and then runs the included binding. No values are
 * written to this layout's own views during a rebind.
 */
package com.drarevex.padfl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

public class FragmentMapRouteBindingImpl extends FragmentMapRouteBinding  {

    /**
     * Describes the single include; its size of 21 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Under the view in slot 1, the include named bottom_sheet_navigation goes into slot 2
        // with that layout id. This is why bindings[2] arrives as a BottomSheetNavigationBinding
        // and not as a plain view.
        sIncludes.setIncludes(1,
            new String[] {"bottom_sheet_navigation"},
            new int[] {2},
            new int[] {R.layout.bottom_sheet_navigation});
        // Maps view ids to slots 3 through 20. Slot 0 is the root, slot 1 is found by tag and slot
        // 2 comes from the include, so none of them appear here. Adding an id-bearing view means a
        // new slot, a larger count here and in mapBindings, and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.text_start, 5);
        sViewsWithIds.put(R.id.text_end, 6);
        sViewsWithIds.put(R.id.ivQiehuan, 7);
        sViewsWithIds.put(R.id.ivDriver, 8);
        sViewsWithIds.put(R.id.tvDriver, 9);
        sViewsWithIds.put(R.id.ivBusSubway, 10);
        sViewsWithIds.put(R.id.tvBusSubway, 11);
        sViewsWithIds.put(R.id.ivWalk, 12);
        sViewsWithIds.put(R.id.tvWalk, 13);
        sViewsWithIds.put(R.id.busContainer, 14);
        sViewsWithIds.put(R.id.list_bus_route, 15);
        sViewsWithIds.put(R.id.text_data, 16);
        sViewsWithIds.put(R.id.btSelectEnd, 17);
        sViewsWithIds.put(R.id.ivMapType, 18);
        sViewsWithIds.put(R.id.btn_location, 19);
        sViewsWithIds.put(R.id.tvMapGaodeNo, 20);
    }
    /**
     * The CoordinatorLayout root from slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMapRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 21 entries, one per slot, before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMapRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, for viewBottom. The arguments follow the
        // parent's parameter order, not slot order: for example bindings[17] becomes btSelectEnd
        // and bindings[19] becomes btnLocation. Each cast must match the view type declared in the
        // layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[15]
            , (com.amap.api.maps.TextureMapView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.drarevex.padfl.databinding.BottomSheetNavigationBinding) bindings[2]
            );
        // Clears the binding tags on layNavigation and the root, which were needed only while
        // mapBindings located them.
        this.layNavigation.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as local field 0, so its change notices reach
        // onFieldChange.
        setContainedBinding(this.viewBottom);
        // Tags the root with this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit set only here, for a full invalidation; 0x1 is set only by
                // onChangeViewBottom.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind also reaches its views.
        viewBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this object's own
        // flags are zero.
        if (viewBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the call reports true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to viewBottom so that both bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, registered by setContainedBinding, is the only one; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBottom((com.drarevex.padfl.databinding.BottomSheetNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBottom(com.drarevex.padfl.databinding.BottomSheetNavigationBinding ViewBottom, int fieldId) {
        // Only a notice that all properties changed marks the nested binding dirty. Notices for
        // single properties return false and set nothing.
        if (fieldId == com.drarevex.padfl.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the work starts, so a change that
            // arrives during the pass sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs viewBottom's pending bindings within this pass, instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(viewBottom);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
