/*
 * Declares a layout holding only an included recycler list and offers an inflate helper. inflate
 * loads R.layout.fragment_popular with the default binding component and forwards the parent and
 * attachToRoot, so the caller gets the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.kpoppocket.R;

public abstract class SingleRecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerViewBinding recyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewBinding recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static SingleRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SingleRecyclerBinding>inflateInternal(inflater, R.layout.fragment_popular, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
