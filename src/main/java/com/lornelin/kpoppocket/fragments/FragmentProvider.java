package com.lornelin.kpoppocket.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment it was built with, which serves as the ViewModelStoreOwner for the lazy
 * view model.
 */
public final class FragmentProvider extends Lambda implements Function0 {
   public final Fragment $this_viewModels;

   public FragmentProvider(Fragment $outer) {
      super(0);
      this.$this_viewModels = $outer;
   }

   @Override
   public final Object invoke() {
      return this.$this_viewModels;
   }
}
