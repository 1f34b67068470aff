/*
 * Completion listener for the notification topic calls made in SettingFragment.onSettingClick. It
 * runs only after the messaging task ends; on success it writes the new value into the clicked
 * setting and saves it through the fragment's view model, and on failure it changes nothing.
 */
package com.lornelin.kpoppocket.fragments;

import com.lornelin.kpoppocket.data.Setting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

// Stores the new notification state once the topic change succeeded: kind 0 stores "0", kind 1 stores "1"
public final class NotifyTopicListener<TResult> implements OnCompleteListener<Void> {
   public final int kind;
   public final SettingFragment fragment;
   public final Setting setting;

   @Override
   public final void onComplete(Task<Void> it) {
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(it, "it");
         if(it.isSuccessful()) {
            this.setting.setValue("0");
            SettingFragment.getViewModel(this.fragment).setSettingValue(this.setting);
         }
         break;
      case 1:
         Intrinsics.checkNotNullParameter(it, "it");
         if(it.isSuccessful()) {
            this.setting.setValue("1");
            SettingFragment.getViewModel(this.fragment).setSettingValue(this.setting);
         }
         break;
      default:
         // Any kind other than 0 or 1 throws NullPointerException when the task completes.
         throw null;
      }

   }

   public NotifyTopicListener(int kind, SettingFragment fragment, Setting setting) {
      this.kind = kind;
      this.fragment = fragment;
      this.setting = setting;
   }
}
