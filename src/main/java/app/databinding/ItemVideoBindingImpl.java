/*
 * Fills a video row from mVideo and mFilter. Each setter stores its variable, ORs in its dirty bit
 * under the lock and requests a rebind. executeBindings later takes and clears the bits in one
 * step and writes only the views those bits touch. The constructor collects the five views, clears
 * their binding tags, tags the root with this binding and starts with a full rebind pending.
 */
package app.databinding;

import android.view.View;

import com.lornelin.kpoppocket.R;

/**
 * Dirty bits: 0x1 video, 0x2 filter, 0x4 full rebind. A row without a video (a placeholder) keeps
 * empty texts and no transition name.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding  {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, thumbnail 1, title 2, view count 3, date 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The layout's binding tags have served to locate the views, so they are cleared here.
        this.dateText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.viewCountText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind replaces any pending bits, because 0x4 alone makes executeBindings
                // recompute and set every view.
                mDirtyFlags = 0x4L;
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
    public void setVideo(com.lornelin.kpoppocket.data.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            // The bit is set under the lock, so a concurrent executeBindings either sees this bit
            // or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 13 is the same id that setVariable maps to the video.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setFilter(com.lornelin.kpoppocket.data.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false and changes nothing, and a value of the wrong type fails
        // the cast.
        if (13 == variableId) {
            setVideo((com.lornelin.kpoppocket.data.Video) variable);
        }
        else if (6 == variableId) {
            setFilter((com.lornelin.kpoppocket.data.Filter) variable);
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
        // Taking and clearing the flags together means a setter called during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.lornelin.kpoppocket.data.Video video = mVideo;
        com.lornelin.kpoppocket.data.Filter filter = mFilter;
        java.lang.String videoTitle = null;
        java.lang.String viewCountString = null;
        java.lang.String publishedAtString = null;
        java.lang.String thumbnailTransition = null;

        // 0x7 is any bit. The values are computed only when a video is present and stay null
        // otherwise.
        if ((dirtyFlags & 0x7L) != 0L && video != null) {
            java.lang.String filterType = filter != null ? filter.type : null;
            // The same name as the player screen's thumbnail gets for this video and filter.
            thumbnailTransition = thumbnail.getResources().getString(R.string.thumbnail_format, video.videoId, filterType);
            videoTitle = video.title;
            viewCountString = viewCountText.getResources().getString(R.string.view_count_format, Long.valueOf(video.viewCount));
            publishedAtString = com.lornelin.kpoppocket.utils.Utils.toDaysAgo(video.publishedAt);
        }
        // The texts depend on the video only, through bits 0x1 and 0x4. A filter-only change, with
        // flags 0x2, skips them and goes on to the transition name below.
        if ((dirtyFlags & 0x5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, publishedAtString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCountString);
        }
        // The transition name depends on both variables, so any bit resets it.
        if ((dirtyFlags & 0x7L) != 0L) {
            com.lornelin.kpoppocket.utils.Utils.setTransitionName(this.thumbnail, thumbnailTransition);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
