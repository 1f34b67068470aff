/*
 * Holds the main screen's views: a coordinator root, a fab, a pager, a tab strip, a title, a
 * settings image and an ad container. The implementation's constructor fills these fields once,
 * and they stay fixed afterwards. Only mClickHandler changes, through setClickHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the main screen. One click handler is shared by the filter button, the settings
 * button and the title, and onClick receives the clicked view so the handler can tell them apart.
 */
public abstract class MainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Set through setClickHandler, which also schedules the rebind that attaches it; assigning the
   * field directly attaches nothing to the views.
   */
  public View.OnClickListener mClickHandler;

  public final FrameLayout adViewContainer;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final ViewPager2 pager;

  public final ImageView settings;

  public final TabLayout tab;

  public final TextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The appbar, image and toolbar arguments keep the layout's id-only views in order, but none of
   * them is stored.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, AppBarLayout appbar, CoordinatorLayout coordinator,
      FloatingActionButton fab, ImageView image, ViewPager2 pager, ImageView settings,
      TabLayout tab, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.coordinator = coordinator;
    this.fab = fab;
    this.pager = pager;
    this.settings = settings;
    this.tab = tab;
    this.title = title;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
