/*
 * Shows the app version in the settings screen's text at slot 1, and leaves the list and toolbar
 * to the base class fields. setVersion, or setVariable with id 7, stores the string, marks bit 0x1
 * and requests a rebind. executeBindings then formats the string with version_format. The
 * constructor starts with a full rebind pending, so the text is set once even if no version ever
 * arrives.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

/**
 * Dirty bits: 0x1 version, 0x2 full rebind.
 */
public class SettingsBindingImpl extends FragmentSettingsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the version text at 1, the id-only list at 2 and toolbar at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.recycler, 2);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.toolbar, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * Found through its binding tag, not an id.
     */
    public final android.widget.TextView mboundView1;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone replaces any pending bits and covers the version text.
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
        // Any other id is refused with false.
        if (7 == variableId) {
            setVersion((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same id that setVariable maps to the version.
        notifyPropertyChanged(7);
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
        // Reading and clearing together keeps a setVersion made during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String version = mVersion;
        java.lang.String versionText = null;

        // 0x3 is either bit. For example, setVersion("x") gives flags 0x1 and the text becomes
        // version_format filled with "x", while setVersion(null) sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // No text until a version is set.
            if (version != null) {
                // The string is read from the text view's own resources, which follow its
                // context's configuration.
                versionText = mboundView1.getResources().getString(R.string.version_format, version);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, versionText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
