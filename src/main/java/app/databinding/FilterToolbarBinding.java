/*
 * Declares the views of a toolbar layout with a title text and an included recycler list, plus the
 * Filter variable the implementation binds into the title. The toolbar is kept as a field, but
 * nothing binds to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.data.Filter;

public abstract class FilterToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public Filter mFilter;

  public final RecyclerViewBinding recyclerView;

  public final TextView titleText;

  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public FilterToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewBinding recyclerView, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setFilter(Filter filter);
}
