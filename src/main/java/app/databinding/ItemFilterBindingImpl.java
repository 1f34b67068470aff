/*
 * Pushes the bound Filter's name into the row's text view. setFilter stores the filter, sets a
 * dirty bit and schedules a rebind; executeBindings takes and clears the bits under the lock and
 * writes the text when either bit is set.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

/**
 * Dirty bits: 0x1 filter, 0x2 full rebind.
 */
public class ItemFilterBindingImpl extends ItemFilterBinding  {

    public ItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root text view, which is also the bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    
    private ItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            
            , (android.widget.TextView) bindings[0]
            );
        this.filterName.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Ensures the first pass writes the label even if setFilter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        boolean variableSet = true;
        // 6 is the id setFilter reports through notifyPropertyChanged; any other id returns false
        // so a generic caller knows the layout lacks that variable.
        if (6 == variableId) {
            setFilter((com.lornelin.kpoppocket.data.Filter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(com.lornelin.kpoppocket.data.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock before binding, so a setFilter arriving during the write sets
            // fresh bits for the next pass.
            mDirtyFlags = 0L;
        }
        com.lornelin.kpoppocket.data.Filter filter = mFilter;
        java.lang.String filterNameValue = null;

        // Example: after setFilter, 0x1 & 0x3 is nonzero and the text is written; a null filter
        // writes null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (filter != null) {
                filterNameValue = filter.name;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterName, filterNameValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
