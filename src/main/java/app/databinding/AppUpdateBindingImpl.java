/*
 * Binds an AppUpdate, a checked flag and a click callback onto the update layout. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and touches only the views whose inputs changed. With
 * maintenance set, the title, description and button label come from the maintenance strings,
 * otherwise from the update strings. The checked flag is passed to the update button and its
 * inverse to the progress bar. Clicks on the two buttons reach whatever callback is current at
 * click time.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;
import com.lornelin.kpoppocket.data.AppUpdate;

import app.kpop.pocket.generated.callback.ClickDispatcher;

public class AppUpdateBindingImpl extends AppUpdateBinding implements ClickDispatcher.ClickHandler {
        /**
         * Views that have an id but no binding expression; the image view sits at index 6 of the
         * seven-slot bindings array.
         */
        public static final android.util.SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lornelin.kpoppocket.R.id.imageView, 6);
        }
        public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        /**
         * Listeners for the update and close buttons; the numbers 2 and 1 given to them are the
         * source ids that _internalCallbackOnClick switches on.
         */
        public final android.view.View.OnClickListener mCallback3;
        public final android.view.View.OnClickListener mCallback4;

        public AppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
        }
        
        /**
         * Bindings array layout: 0 root, 1 title, 2 description, 3 close button, 4 update button,
         * 5 progress bar, 6 image.
         */
        private AppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
            super(bindingComponent, root, 0
                
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[1]
                );
            // Clears the layout tags these views carried once mapBindings has located them.
            this.closeButton.setTag(null);
            this.updateButton.setTag(null);
            this.descriptionText.setTag(null);
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.progressBar.setTag(null);
            this.titleText.setTag(null);
            // Stores this binding on the root view so it can be looked up again from that view.
            root.setTag(R.id.dataBinding, this);
            // listeners
            mCallback3 = new ClickDispatcher(this, 2);
            mCallback4 = new ClickDispatcher(this, 1);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x8 stands for a full rebind; executeBindings tests it together with
                    // each variable bit.
                    mDirtyFlags = 0x8L;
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
        public void setUpdate(com.lornelin.kpoppocket.data.AppUpdate Update) {
            this.mUpdate = Update;
            synchronized(this) {
                // Bit 0x4 marks the update as changed, which makes executeBindings recompute the
                // texts, the button label and the close button state.
                mDirtyFlags |= 0x4L;
            }
            // Property id 1 is the same number setVariable maps to the update.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        @Override
        public void setCallback(com.lornelin.kpoppocket.fragments.AppUpdateFragment.AppUpdateCallback Callback) {
            this.mCallback = Callback;
            synchronized(this) {
                // Bit 0x1 is set, but executeBindings never tests it: the click handler reads
                // mCallback when a click arrives, so a new callback applies without any view
                // change.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        @Override
        public void setChecked(boolean Checked) {
            this.mChecked = Checked;
            synchronized(this) {
                // Bit 0x2 makes executeBindings refresh the update button and the progress bar.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, java.lang.Object variable)  {
            boolean variableSet = true;
            if (1 == variableId) {
                setUpdate((com.lornelin.kpoppocket.data.AppUpdate) variable);
            }
            else if (2 == variableId) {
                setCallback((com.lornelin.kpoppocket.fragments.AppUpdateFragment.AppUpdateCallback) variable);
            }
            else if (8 == variableId) {
                // The cast unboxes the value, so it must be a non-null Boolean.
                setChecked((java.lang.Boolean) variable);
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
                // Copying and zeroing under the lock means a setter that runs during this pass
                // sets fresh bits for the next pass rather than having them wiped.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
            }
            boolean checked = mChecked;
            AppUpdate update = mUpdate;
            // 0xa is the checked bit plus the full-rebind bit; when either is set the progress bar
            // gets the inverse of checked.
            boolean progressBarFlag = (dirtyFlags & 0xaL) != 0L ? !checked : false;
            // 0xc is the update bit plus the full-rebind bit; non-zero means every text, the label
            // and the close button must be recomputed.
            long updateDirty = dirtyFlags & 0xcL;
            boolean closeButtonFlag = true;
            boolean isMaintenance;
            int isForceUpdate;
            String updateButtonText;
            if (updateDirty != 0L) {
                int maintenance;
                int forceUpdate;
                if (update != null) {
                    maintenance = update.maintenance;
                    forceUpdate = update.forceUpdate;
                } else {
                    // A null update counts as neither maintenance nor forced, so the update branch
                    // is chosen, its strings resolve to null and the close flag ends up false.
                    forceUpdate = 0;
                    maintenance = 0;
                }
                if (maintenance == 1) {
                    isMaintenance = true;
                } else {
                    isMaintenance = false;
                }
                if (forceUpdate == 1) {
                    isForceUpdate = 1;
                } else {
                    isForceUpdate = 0;
                }
                if (updateDirty != 0L) {
                    if (isMaintenance) {
                        // The high bits record which branch's strings are needed: 0x20, 0x200 and
                        // 0x800 for maintenance, 0x10, 0x100 and 0x400 otherwise. The string reads
                        // below check these bits, so the pair for the other branch is never read.
                        dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x800L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x400L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= isForceUpdate != 0 ? 0x80L : 0x40L;
                }
                // Example: maintenance 1 gives the retry label and maintenance 0 the update label,
                // whatever forceUpdate holds.
                updateButtonText = updateButton.getResources().getString(isMaintenance ? R.string.retry : R.string.update);
            } else {
                updateButtonText = null;
                isForceUpdate = 0;
                isMaintenance = false;
            }
            long textDirty = 0xcL & dirtyFlags;
            // The close flag is true when forceUpdate is 1 or maintenance is 1. For example,
            // maintenance 0 with forceUpdate 1 gives true, and both 0 gives false.
            if (textDirty != 0L) {
                // The flag starts true and is replaced by isMaintenance only when forceUpdate is
                // 0, so a forced update always keeps it true.
                if (isForceUpdate == 0) {
                    closeButtonFlag = isMaintenance;
                }
            } else {
                closeButtonFlag = false;
            }
            // Each string is read only if its branch bit was set above. Example: maintenance 1
            // sets 0x200 and 0x800, so maintenanceDesc and maintenanceTitle are read while
            // updateDesc and updateTitle stay null.
            String updateDesc = (dirtyFlags & 0x100L) != 0L && update != null ? update.updateDesc : null;
            String updateTitle = (dirtyFlags & 0x400L) != 0L && update != null ? update.updateTitle : null;
            String maintenanceTitle = (dirtyFlags & 0x800L) != 0L && update != null ? update.maintenanceTitle : null;
            String maintenanceDesc = (dirtyFlags & 0x200L) != 0L && update != null ? update.maintenanceDesc : null;
            String descriptionValue;
            String titleValue;
            // maintenance mode shows the maintenance texts, otherwise the update texts
            if (textDirty != 0L) {
                descriptionValue = isMaintenance ? maintenanceDesc : updateDesc;
                titleValue = isMaintenance ? maintenanceTitle : updateTitle;
            } else {
                descriptionValue = null;
                titleValue = null;
            }
            // Listeners are attached only on a full rebind, since the two listener objects are
            // final and never replaced.
            if ((dirtyFlags & 0x8L) != 0) {
                    this.closeButton.setOnClickListener(mCallback4);
                    this.updateButton.setOnClickListener(mCallback3);
            }
            if (textDirty != 0L) {
                // The close button state, label, description and title are applied together
                // whenever the update or a full rebind is pending.
                com.lornelin.kpoppocket.utils.Utils.setGone(this.closeButton, closeButtonFlag);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateButton, updateButtonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // The update button receives checked while the progress bar receives its inverse,
                // so the two always get opposite values.
                com.lornelin.kpoppocket.utils.Utils.setInvisible(this.updateButton, checked);
                com.lornelin.kpoppocket.utils.Utils.setGone(this.progressBar, progressBarFlag);
            }
        }
        // Callback functions
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // Reading mCallback once into a local keeps the null check and the call on the same
            // object even if setCallback runs in between.
            com.lornelin.kpoppocket.fragments.AppUpdateFragment.AppUpdateCallback callback = mCallback;
            // Nothing happens until a callback is set.
            if (callback == null) {
                return;
            }
            // Source 1 is the close button through mCallback4 and source 2 the update button
            // through mCallback3; any other id does nothing.
            switch(sourceId) {
                case 1: {
                    callback.onCloseClick();
                    break;
                }
                case 2: {
                    callback.onUpdateClick();
                    break;
                }
            }
        }
        // dirty flag
        public long mDirtyFlags = 0xffffffffffffffffL;
}
