/*
 * Gives a constraint layout root one included recycler list and no variables of its own. Every
 * rebind is forwarded to the child. invalidateAll resets both bindings, hasPendingBindings reports
 * pending work in either, and executeBindings clears its own bit and then runs the child.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

public class SingleRecyclerBindingImpl extends SingleRecyclerBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two slots: 0 the root and 1 the included recycler_view placed under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {1},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SingleRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id-only views, so the last argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    
    private SingleRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (RecyclerViewBinding) bindings[1]
            );
        // link the included layout to this binding
        ViewDataBinding included = this.recyclerView;
        if (included != null) {
            setContainedBinding(included);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; no other bit is used.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
		// Runs the child after clearing this binding's own bit.
		executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
