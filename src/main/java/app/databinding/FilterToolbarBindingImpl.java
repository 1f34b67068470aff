/*
 * Binds a Filter's name into the title text and drives the included recycler list binding as a
 * child. setFilter stores the filter, sets bit 0x2 and requests a rebind. executeBindings sets the
 * title when the filter bit or the full-rebind bit is pending and then runs the child.
 * invalidateAll and hasPendingBindings both reach into the child, so a pending change in either
 * one counts for the whole layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

public class FilterToolbarBindingImpl extends FilterToolbarBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 title, 2 the included recycler_view binding and 3 the id-only
        // toolbar; the include sits under slot 0, the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {2},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.toolbar, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FilterToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private FilterToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (RecyclerViewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // link the included layout to this binding
        ViewDataBinding included = this.recyclerView;
        if (included != null) {
            setContainedBinding(included);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and 0x2 the filter bit.
                mDirtyFlags = 0x4L;
        }
        // Resets the child as well, so a full rebind of this layout also rebinds the list.
        recyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // A child with unbound changes makes this binding pending even when its own bits are
        // clear.
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(com.lornelin.kpoppocket.data.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 6 is the same number setVariable maps to the filter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFilter((com.lornelin.kpoppocket.data.Filter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.lornelin.kpoppocket.data.Filter filter = mFilter;
        java.lang.String filterName = null;
        // 0x6 is the filter bit plus the full-rebind bit.
        long filterDirty = dirtyFlags & 0x6L;

        if (filterDirty != 0L && filter != null) {
            // A null filter leaves the name null, so the title text is set to null.
            filterName = filter.name;
        }
        if (filterDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterName);
        }
        // The child is driven from here on every pass, after the title, whatever this binding's
        // bits held.
        executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
