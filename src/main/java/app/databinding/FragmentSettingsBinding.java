/*
 * Holds the settings screen's views, fixed once in the constructor, plus the version text;
 * subclasses implement setVersion.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings screen: toolbar, the settings list and the app's version below it. mVersion holds the
 * last value passed to setVersion.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  public String mVersion;

  public final RecyclerView recycler;

  public final Toolbar toolbar;

  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete binding decides how and when the version reaches the views.
   */
  public abstract void setVersion(String version);
}
