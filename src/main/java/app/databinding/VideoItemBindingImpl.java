/*
 * Binds a Video and a Filter onto the video item views. The video supplies the title, the days-ago
 * date text and the formatted view count. The video id and the filter type together build a
 * transition name for each of the four views. Setters mark bit 0x2 for the video and 0x4 for the
 * filter, and invalidateAll sets 0x8. executeBindings recomputes only what those bits reach, then
 * runs the included recycler list. Since the filter feeds only the transition names, a filter
 * change alone leaves the texts untouched.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

import java.util.Calendar;

public class VideoItemBindingImpl extends VideoItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, player frame 1, title 2, view count 3, date 4, the included binding 5
        // and the id-only group 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {5},
            new int[] {com.lornelin.kpoppocket.R.layout.recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelin.kpoppocket.R.id.group_other, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (RecyclerViewBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags of the bound views once mapBindings has located them.
        this.dateText.setTag(null);
        this.framePlayer.setTag(null);
        // link the included layout to this binding
        ViewDataBinding included = this.recyclerView;
        if (included != null) {
            setContainedBinding(included);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.viewCountText.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, 0x2 the video and 0x4 the filter.
                mDirtyFlags = 0x8L;
        }
        // Resets the child too, so a full rebind also reaches the list.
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
    public void setFilter(com.lornelin.kpoppocket.data.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x4 refreshes only the transition names, since no text reads the filter.
            mDirtyFlags |= 0x4L;
        }
        // Property id 6 is the filter's id, the same number setVariable uses.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVideo(com.lornelin.kpoppocket.data.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x2 makes executeBindings refresh both the texts and the transition names.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFilter((com.lornelin.kpoppocket.data.Filter) variable);
        }
        else if (13 == variableId) {
            setVideo((com.lornelin.kpoppocket.data.Video) variable);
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
        com.lornelin.kpoppocket.data.Video video = mVideo;
        com.lornelin.kpoppocket.data.Filter filter = mFilter;
        // 0xe is the video, filter and full-rebind bits together; any one of them needs new
        // transition names.
        long formatDirty = 0xeL & dirtyFlags;
        java.lang.String viewTransition;
        java.lang.String dateTransition;
        java.lang.String titleTransition;
        java.lang.String videoTitle;
        java.lang.String viewCountString;
        java.lang.String publishedAtString;
        java.lang.String thumbnailTransition;

        // the format strings combine the video id with the filter type
        if (formatDirty != 0L) {
            java.lang.String videoId;
            if (video != null) {
                videoId = video.videoId;
            } else {
                videoId = null;
            }
            java.lang.String filterType;
            if (filter != null) {
                filterType = filter.type;
            } else {
                filterType = null;
            }
            // Each name is a format resource filled with the video id and the filter type.
            // Example: a change of either variable rebuilds all four names.
            viewTransition = viewCountText.getResources().getString(R.string.view_format, videoId, filterType);
            thumbnailTransition = framePlayer.getResources().getString(R.string.thumbnail_format, videoId, filterType);
            dateTransition = dateText.getResources().getString(R.string.date_format, videoId, filterType);
            titleTransition = titleText.getResources().getString(R.string.title_format, videoId, filterType);
            // 0xa is the video bit plus the full-rebind bit. Example: dirty 0x4 from setFilter
            // alone fails this test, so the texts are neither read nor set and keep their old
            // values.
            if ((dirtyFlags & 0xaL) != 0L) {
                long viewCount;
                Calendar publishedAt;
                if (video != null) {
                    publishedAt = video.publishedAt;
                    videoTitle = video.title;
                    viewCount = video.viewCount;
                } else {
                    // A null video gives a view count of 0 and a null title and date.
                    videoTitle = null;
                    viewCount = 0L;
                    publishedAt = null;
                }
                // publishedAt is null here whenever no video is set.
                publishedAtString = com.lornelin.kpoppocket.utils.Utils.toDaysAgo(publishedAt);
                // The count is boxed to a Long to fill the view_count_format resource.
                viewCountString = viewCountText.getResources().getString(R.string.view_count_format, Long.valueOf(viewCount));
            } else {
                viewCountString = null;
                publishedAtString = null;
                videoTitle = null;
            }
        } else {
            thumbnailTransition = null;
            viewCountString = null;
            viewTransition = null;
            titleTransition = null;
            dateTransition = null;
            publishedAtString = null;
            videoTitle = null;
        }
        // Same 0xa test as above, so the texts are applied only on passes where they were
        // computed.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, publishedAtString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCountString);
        }
        // Transition names are set whenever either variable or a full rebind is pending.
        if (formatDirty != 0L) {
            com.lornelin.kpoppocket.utils.Utils.setTransitionName(this.dateText, dateTransition);
            com.lornelin.kpoppocket.utils.Utils.setTransitionName(this.framePlayer, thumbnailTransition);
            com.lornelin.kpoppocket.utils.Utils.setTransitionName(this.titleText, titleTransition);
            com.lornelin.kpoppocket.utils.Utils.setTransitionName(this.viewCountText, viewTransition);
        }
        // The child runs on every pass, after this binding's own views.
        executeBindingsOn(recyclerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
