/*
 * Binds the checked flag onto the toggle button and drives the included recycler list as a child
 * binding. setChecked stores the value, sets bit 0x2 and requests a rebind. executeBindings passes
 * the inverse of checked to Utils.setInvisible for the button when that bit or the full-rebind bit
 * 0x4 is pending, then runs the child. invalidateAll and hasPendingBindings cover the child as
 * well.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

public class ToggleButtonBindingImpl extends ToggleButtonBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: 0 root, 1 the toggle button, 2 the included recycler_view under the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {2},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    
    private ToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (RecyclerViewBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        // link the included layout to this binding
        ViewDataBinding included = this.recyclerView;
        if (included != null) {
            setContainedBinding(included);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and 0x2 the checked bit.
                mDirtyFlags = 0x4L;
        }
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
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 5 is the same number setVariable maps to checked.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // The cast unboxes the value, so it must be a non-null Boolean.
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean notChecked = false;
        boolean Checked = mChecked;
        // 0x6 covers a checked change and a full rebind.
        long checkedDirty = dirtyFlags & 0x6L;

        if (checkedDirty != 0L) {
            // Example: checked true passes false for the button and checked false passes true; on
            // passes without these bits the button is left alone.
            notChecked = !Checked;
        }
        if (checkedDirty != 0L) {
            com.lornelin.kpoppocket.utils.Utils.setInvisible(this.toggleButton, notChecked);
        }
        // The child is run on every pass, whatever this binding's own bits held.
        executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
