/*
 * Runs the main screen. onCreate reads the stored ad ids and starts loading an interstitial ad,
 * onCreateView inflates the layout into binding, and onViewCreated fills the tabbed pager and
 * keeps tabs and pager following each other. The binding field is set in onCreateView and read
 * back in onViewCreated, so these calls depend on that lifecycle order; a null binding ends in an
 * uninitialized-property exception. Clicks routed to onClick either open the add dialog or
 * navigate to the settings or search screen.
 */
package com.lornelin.kpoppocket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lornelin.kpoppocket.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.MainPagerAdapter;
import app.databinding.MainBinding;
import app.dialogs.AddDialogFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lornelin.kpoppocket.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MainFragment extends Fragment implements View.OnClickListener {
   public MainBinding binding;
   /**
    * Null until the load callback started in onCreate stores a loaded ad.
    */
   public InterstitialAd interstitialAd;
   public String interstitialAdID;

   @Override  // androidx.fragment.app.Fragment
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      Intrinsics.checkNotNullParameter(context, "context");
      // The stored ad ids are separated by ';', the third one is the interstitial id
      String adId = (String) StringsKt.split(Utils.decodeKeys(context, Utils.readKeyData(context, Utils.keySource())), new String[]{";"}, false, 0).get(2);
      // A text with fewer than three ';'-separated parts, such as "a;b", makes get(2) throw
      // IndexOutOfBoundsException before this field is set; with "a;b;c" the id is "c".
      this.interstitialAdID = adId;
      if(adId == null) {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAdID");
         throw null;
      }
      Context loadContext = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(loadContext, "requireContext()");

      // Keeps the interstitial ad once it has been loaded
      final class AdLoadedCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            InterstitialAd ad = (InterstitialAd) o;
            MainFragment.this.interstitialAd = ad;
            return Unit.INSTANCE;
         }

         public AdLoadedCallback() {
            super(1);
         }
      }
      // The callback is an inner class holding this fragment, so it can set the field whenever the
      // load completes.
      Utils.loadInterstitialAd(adId, loadContext, new AdLoadedCallback());
   }

   @Override  // androidx.fragment.app.Fragment
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      MainBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "FragmentMainBinding.infl…flater, container, false)");
      // Stored before returning so onViewCreated, which receives this root next, can reach the tab
      // and pager views.
      this.binding = binding;
      binding = this.binding;
      if(binding != null) {
         View root = binding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "binding.root");
         return root;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override  // androidx.fragment.app.Fragment
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onClick(View view) {
      if(view != null) {
         int id = view.getId();
         if(id != R.id.fab) {
            NavController controller;
            int destination;
            if(id != R.id.settings) {
               if(id != R.id.title) {
                  return;
               }
               Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
               controller = NavHostFragment.findNavController(this);
               Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
               destination = R.id.action_mainFragment_to_searchFragment;
            } else {
               Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
               controller = NavHostFragment.findNavController(this);
               Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
               destination = R.id.action_mainFragment_to_settingsFragment;
            }
            // Both navigation branches only pick the action id; this single call runs it with no
            // arguments, options or extras.
            controller.navigate(destination, null, null, null);
         } else {
            // Shown on the activity's fragment manager, so the dialog belongs to the activity
            // rather than this fragment; the tag is whatever getTag returns before the dialog has
            // been added.
            AddDialogFragment dialog = new AddDialogFragment();
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
         }
      }
   }

   @Override  // androidx.fragment.app.Fragment
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      MainBinding binding = this.binding;
      if(binding != null) {
         TabLayout tabLayout = binding.tab;
         Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tab");
         binding = this.binding;
         if(binding != null) {
            ViewPager2 pager = binding.pager;
            Intrinsics.checkNotNullExpressionValue(pager, "binding.pager");
            // Keeps up to two pages on each side of the current one built, so switching between
            // nearby pages does not rebuild them.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(new MainPagerAdapter(this));
            RecyclerView.Adapter adapter = pager.getAdapter();
            if(adapter != null) {
               // Links the tabs with the pager in the same steps as TabLayoutMediator.attach()
               ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                  @Override
                  public void onPageSelected(int position) {
                     // Swiping selects the matching tab; that fires onTabSelected, which asks the
                     // pager for the page it already shows and so does not move it.
                     tabLayout.selectTab(tabLayout.getTabAt(position));
                  }
               };
               pager.registerOnPageChangeCallback(pageChangeCallback);
               TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                  @Override
                  public void onTabSelected(TabLayout.Tab tab) {
                     // Tapping a tab moves the pager with a smooth scroll; unselect and reselect
                     // need no action.
                     pager.setCurrentItem(tab.getPosition(), true);
                  }

                  @Override
                  public void onTabUnselected(TabLayout.Tab tab) {
                  }

                  @Override
                  public void onTabReselected(TabLayout.Tab tab) {
                  }
               };
               tabLayout.addOnTabSelectedListener(tabSelectedListener);
               // Clearing first means each onViewCreated builds exactly one tab per adapter item.
               tabLayout.removeAllTabs();
               if(adapter != null) {
                  int count = adapter.getItemCount();

                  for(int i = 0; i < count; ++i) {
                     TabLayout.Tab tab = tabLayout.newTab();
                     Intrinsics.checkNotNullParameter(tab, "tab");
                     String text;
                     // Tab 0 is titled recent, tab 1 popular, and any later tab gets no text.
                     if(i != 0) {
                        if(i != 1) {
                           text = null;
                        } else {
                           text = this.getString(R.string.popular);
                        }
                     } else {
                        text = this.getString(R.string.recent);
                     }

                     tab.setText(text);
                     // Added unselected so building the tabs does not fire the select listener and
                     // move the pager.
                     tabLayout.addTab(tab, false);
                  }

                  if(count > 0) {
                     // Selects the tab of the pager's current page, clamped to the last tab: with
                     // 2 tabs and current item 0, lastItem is 1 and currentItem 0; while no tab is
                     // selected the positions differ, so tab 0 gets selected.
                     int lastItem = tabLayout.getTabCount() - 1;
                     int currentItem = Math.min(pager.getCurrentItem(), lastItem);
                     if(currentItem != tabLayout.getSelectedTabPosition()) {
                        tabLayout.selectTab(tabLayout.getTabAt(currentItem), true);
                     }
                  }
               }

               // Puts the indicator on the current page with no partial offset and updates the
               // selected tab's text state.
               tabLayout.setScrollPosition(pager.getCurrentItem(), 0.0F, true);
               binding = this.binding;
               if(binding != null) {
                  // Hands this fragment to the binding as its click handler, so clicks the layout
                  // binds to it reach onClick.
                  binding.setClickHandler(this);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            } else {
               // Without an adapter there is no tab count to build from, so linking stops here.
               throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }
}
