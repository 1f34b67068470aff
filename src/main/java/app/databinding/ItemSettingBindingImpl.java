/*
 * Pushes the bound Setting's icon and title into its row, leaving the caption to the adapter.
 * Views come from the array mapBindings fills; setSetting stores the setting, marks it dirty and
 * schedules a rebind, and executeBindings snapshots and clears the bits, then writes both views
 * when either bit is set.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

/**
 * Dirty bits: 0x1 setting, 0x2 full rebind.
 */
public class ItemSettingBindingImpl extends ItemSettingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the icon at 1, the title at 2 and the id-only caption at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        // Without this id entry mapBindings would not fill slot 3, and caption would be null.
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.caption, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ItemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    private ItemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The arguments follow the base constructor's order, caption, icon, title, not slot order.
        super(bindingComponent, root, 0
            
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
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
        // 3 is the id setSetting reports through notifyPropertyChanged; other ids return false.
        if (3 == variableId) {
            setSetting((com.lornelin.kpoppocket.data.Setting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(com.lornelin.kpoppocket.data.Setting Setting) {
        this.mSetting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Cleared under the lock first, so a setSetting arriving mid-write marks the next pass
            // instead of being lost.
            mDirtyFlags = 0L;
        }
        com.lornelin.kpoppocket.data.Setting setting = mSetting;
        int settingIcon = 0;
        java.lang.String settingTitle = null;

        // Example: after invalidateAll the bits are 0x2, and 0x2 & 0x3 is nonzero, so both views
        // are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null setting writes icon 0 and a null title, which leaves the row with no image
            // and no text.
            if (setting != null) {
                settingIcon = setting.icon;
                settingTitle = setting.title;
            }
            this.icon.setImageResource(settingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, settingTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
