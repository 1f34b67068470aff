/*
 * Base type the filter adapter talks to; ItemFilterBindingImpl supplies setFilter and shows
 * mFilter's name in filterName.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.data.Filter;

/**
 * Row of the filter list: the filter's label. mFilter holds the last value passed to setFilter.
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
  public Filter mFilter;

  /**
   * Also the row's root view in ItemFilterBindingImpl.
   */
  public final TextView filterName;

  public ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterName = filterName;
  }

  public abstract void setFilter(Filter filter);
}
