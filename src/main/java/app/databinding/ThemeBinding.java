/*
 * Holds the theme screen's three radio buttons and toolbar for ThemeBindingImpl, which checks a
 * button from mValue on every rebind. The constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Theme screen: one radio button per theme value, the current one checked. mValue holds the last
 * value passed to setValue.
 */
public abstract class ThemeBinding extends ViewDataBinding {
  public String mValue;

  public final RadioButton themeDark;

  public final RadioButton themeLight;

  public final RadioButton themeSystem;

  public final Toolbar toolbar;

  public ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton themeDark, RadioButton themeLight, RadioButton themeSystem, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeDark = themeDark;
    this.themeLight = themeLight;
    this.themeSystem = themeSystem;
    this.toolbar = toolbar;
  }

  /**
   * Implemented to store the value, mark it dirty and request a rebind, so the buttons change on
   * the next pass.
   */
  public abstract void setValue(String value);
}
