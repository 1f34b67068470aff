/*
 * Wires the search layout, which binds no data of its own, to its included list binding.
 * Invalidating, checking for pending work and executing are all passed on to that inner binding,
 * so rebinding the search screen also rebinds the list. The static tables tell mapBindings which
 * views to collect and where the include goes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

/**
 * Has no variables: 0x2 full rebind is the only bit.
 */
public class SearchBindingImpl extends SearchBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the included binding at 1, the id-only toolbar at 2 and
        // query field at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included recycler_view layout sits under root slot 0, and its binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {1},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.toolbar, 2);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.query, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (android.widget.EditText) bindings[3]
            , (RecyclerViewBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // link the included layout to this binding
        ViewDataBinding included = this.recyclerView;
        if (included != null) {
            // Registered so that later settings on this binding, such as its lifecycle owner,
            // reach the included one.
            setContainedBinding(included);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Marks the included list for a full rebind too.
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
        // Pending work in the list counts as pending work for the screen.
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
        // The layout observes no fields, so a change notice never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because nothing here depends on them.
            mDirtyFlags = 0L;
        }
        // Runs the list binding's pending work now, in the same pass.
        executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
