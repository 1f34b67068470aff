/*
 * Attaches the main screen's click handler to the fab, the settings image and the title.
 * setClickHandler stores the handler, sets bit 0x1 and requests a rebind. executeBindings then
 * sets the same listener on all three views whenever that bit or the full-rebind bit 0x2 is
 * pending. No other view receives a binding, so the remaining mapped views are only exposed as
 * fields.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

public class MainBindingImpl extends MainBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views, filling indices 4 to 9 of the ten-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.appbar, 4);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.toolbar, 5);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.image, 6);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.tab, 7);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.pager, 8);
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.adViewContainer, 9);
    }

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Slots 0 to 3 hold the tagged views, namely the coordinator root, the title, the settings
        // image and the fab; slots 4 to 9 come from sViewsWithIds.
        super(bindingComponent, root, 0
            
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.coordinator.setTag(null);
        this.fab.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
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
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is the same number setVariable maps to the click handler.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The value must be a View.OnClickListener or null; any other type fails the cast.
        if (4 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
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
        android.view.View.OnClickListener ClickHandler = mClickHandler;
        // 0x3 covers a handler change and a full rebind. A null handler is passed through too, so
        // clearing it takes the listener off all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.fab.setOnClickListener(ClickHandler);
            this.settings.setOnClickListener(ClickHandler);
            this.title.setOnClickListener(ClickHandler);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
