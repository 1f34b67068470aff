/*
 * Holds a video row's four views and its two variables for ItemVideoBindingImpl, which reads
 * mVideo and mFilter on each rebind. The constructor only stores the views handed to it; the
 * abstract setters are where a subclass records a variable and schedules the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.data.Filter;
import com.lornelin.kpoppocket.data.Video;

/**
 * Binding for one row of a video list. The filter goes into the thumbnail's transition name, so the
 * player screen, bound to the same video and filter, finds its shared element.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  /**
   * Null until setVideo runs, and the row stays empty while it is null.
   */
  public Video mVideo;

  public Filter mFilter;

  public final TextView dateText;

  public final ImageView thumbnail;

  public final TextView titleText;

  public final TextView viewCountText;

  public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView thumbnail, TextView titleText, TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
  }

  public abstract void setVideo(Video video);

  public abstract void setFilter(Filter filter);
}
