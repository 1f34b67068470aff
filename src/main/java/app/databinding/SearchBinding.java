/*
 * Holds the search screen's query field, toolbar and included list binding for SearchBindingImpl,
 * and the constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Search screen: a toolbar holding the query field above an included recycler_view layout.
 */
public abstract class SearchBinding extends ViewDataBinding {
  public final EditText query;

  /**
   * This is a binding, not a view, and the list's own views are reached through it.
   */
  public final RecyclerViewBinding recyclerView;

  public final Toolbar toolbar;

  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText query, RecyclerViewBinding recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.query = query;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
