/*
 * Wraps an included recycler list in a constraint layout root and forwards every bind request to
 * it, having no variables of its own. invalidateAll and hasPendingBindings consult the child as
 * well. executeBindings only clears its own bits before running the child binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

public class RecyclerImageBindingImpl extends RecyclerImageBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 the included recycler_view under the root, and 2 the id-only
        // image view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {1},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.view, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private RecyclerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (RecyclerViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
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
                // 0x2 is the only bit in use, the full rebind; it is set here and cleared by
                // executeBindings.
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
        // Pending work in the child counts as pending for this binding too.
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // No views of its own are bound, so the bits are cleared without being read.
            mDirtyFlags = 0L;
        }
		// The child is driven from here on every pass.
		executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
