/*
 * Declares the views and bindable variables of the app update layout: a title, a description,
 * close and update buttons and a progress bar. The generated implementation fills the final view
 * fields from the inflated tree once. It also supplies the three abstract setters, each of which
 * stores its value in the matching m-field and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.data.AppUpdate;
import com.lornelin.kpoppocket.fragments.AppUpdateFragment;
import com.google.android.material.button.MaterialButton;

public abstract class AppUpdateBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public boolean mChecked;

  public AppUpdate mUpdate;

  public AppUpdateFragment.AppUpdateCallback mCallback;

  public final MaterialButton closeButton;

  public final MaterialButton updateButton;

  public final TextView descriptionText;

  public final ProgressBar progressBar;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The imageView argument is accepted so the layout's id-only image maps in order, but no field
   * keeps it.
   */
  public AppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeButton, MaterialButton updateButton, TextView descriptionText, ImageView imageView,
      ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.updateButton = updateButton;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  public abstract void setUpdate(AppUpdate update);

  public abstract void setCallback(AppUpdateFragment.AppUpdateCallback callback);

  public abstract void setChecked(boolean checked);

}
