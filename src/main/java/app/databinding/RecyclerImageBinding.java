/*
 * Declares a layout made of an included recycler list and an image view, exposing only the list
 * binding; the image is passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerImageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerViewBinding recyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewBinding recyclerView, ImageView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
