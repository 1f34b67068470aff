/*
 * Declares the views and variables of the video item layout: date, title and view count texts, a
 * player frame, a constraint group and an included recycler list, with a Video and a Filter to
 * bind. The getters return the last values given to the implementation's setters. inflate loads
 * R.layout.fragment_player with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;
import com.lornelin.kpoppocket.data.Filter;
import com.lornelin.kpoppocket.data.Video;

public abstract class VideoItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Read back by getVideo and written by the implementation's setVideo, which also schedules the
   * rebind that shows it.
   */
  public Video mVideo;

  public Filter mFilter;

  public final TextView dateText;

  public final FrameLayout framePlayer;

  public final Group groupOther;

  public final RecyclerViewBinding recyclerView;

  public final TextView titleText;

  public final TextView viewCountText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The group argument is kept as groupOther, while every other view keeps its own name.
   */
  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, FrameLayout framePlayer, Group group, RecyclerViewBinding recyclerView,
      TextView titleText, TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.framePlayer = framePlayer;
    this.groupOther = group;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
  }

  public abstract void setVideo(Video video);

  public Video getVideo() {
    return mVideo;
  }

  public abstract void setFilter(Filter filter);

  public Filter getFilter() {
    return mFilter;
  }

  public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
