/*
 * Declares a layout with a toggle button and an included recycler list, plus the checked variable
 * that the implementation turns into the button's state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToggleButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public boolean mChecked;

  public final RecyclerViewBinding recyclerView;

  public final MaterialButton toggleButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewBinding recyclerView, MaterialButton toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toggleButton = toggleButton;
  }

  public abstract void setChecked(boolean checked);
}
