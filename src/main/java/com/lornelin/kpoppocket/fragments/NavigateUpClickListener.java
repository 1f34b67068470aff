/*
 * Shared stateless click listener that finds the navigation controller owning the clicked view and
 * navigates up one step; SettingFragment sets it on its toolbar's navigation button. A null view
 * fails the not-null check.
 */
package com.lornelin.kpoppocket.fragments;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateUpClickListener implements View.OnClickListener {
   public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

   @Override
   public final void onClick(View it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      Intrinsics.checkParameterIsNotNull(it, "$this$findNavController");
      NavController controller = Navigation.findNavController(it);
      Intrinsics.checkExpressionValueIsNotNull(controller, "Navigation.findNavController(this)");
      controller.navigateUp();
   }
}
