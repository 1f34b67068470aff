/*
 * ItemSettingBindingImpl implements setSetting and writes mSetting's icon and title into the views
 * below.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.data.Setting;

/**
 * Row of the settings list: icon and title come from the setting; the caption is set by the
 * adapter. mSetting holds the last value passed to setSetting.
 */
public abstract class ItemSettingBinding extends ViewDataBinding {
  public Setting mSetting;

  /**
   * Never written by the binding; SettingAdapter sets its text and hides it when empty.
   */
  public final TextView caption;

  public final ImageView icon;

  /**
   * Receives setting.title on each rebind, or null when no setting is bound.
   */
  public final TextView title;

  public ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setSetting(Setting setting);
}
