/*
 * Checks one theme button from a string value. setValue, or setVariable with id 10, stores the
 * value, marks bit 0x1 and requests a rebind. executeBindings then compares the value with "0",
 * "1" and "2" and sets all three buttons at once. Only the toolbar is located by id, and the
 * buttons and root are found through their binding tags.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

/**
 * Dirty bits: 0x1 value, 0x2 full rebind.
 */
public class ThemeBindingImpl extends ThemeBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the radio buttons "0", "1" and "2" at 1 to 3 and the id-only
        // toolbar at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.toolbar, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    
    private ThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Slots are passed out of order: slot 3 is the dark button, slot 2 the light one and slot
        // 1 the system one.
        super(bindingComponent, root, 0
            
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.themeDark.setTag(null);
        this.themeLight.setTag(null);
        this.themeSystem.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is pending from construction, so the buttons get a state even
                // before setValue is called.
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
        if (10 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(java.lang.String Value) {
        this.mValue = Value;
        // The bit is set under the lock shared with executeBindings, which clears all bits in one
        // step.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 10 is the id that setVariable maps to the value.
        notifyPropertyChanged(10);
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
            mDirtyFlags = 0L;
        }
        java.lang.String value = mValue;

        // Bit 0x1 or 0x2 rewrites all three buttons, so an earlier check is always cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each equals is called on the literal, so a null value leaves every button unchecked.
            // For example, "2" checks only the dark button and "3" checks none.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.themeSystem, "0".equals(value));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.themeLight, "1".equals(value));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.themeDark, "2".equals(value));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
