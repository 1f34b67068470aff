/*
 * Shows the settings list and acts on taps on its rows. The view model is created lazily in this
 * fragment's own store; onViewCreated observes its settings to fill the fragment-lived adapter,
 * and onSettingClick toggles the notification topic, opens the theme screen, or opens a URL held
 * in the setting's value. Results come back later: NotifyTopicListener saves topic changes, and a
 * fragment result listener saves a picked theme. binding is set in onCreateView, used in
 * onViewCreated and cleared in onDestroyView, so it is null outside the view's lifetime.
 */
package com.lornelin.kpoppocket.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.kpoppocket.R;
import com.lornelin.kpoppocket.data.Setting;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.adapters.SettingAdapter;
import app.databinding.FragmentSettingsBinding;
import app.factory.ViewModelFactory;
import app.viewmodels.SettingViewModel;
import com.lornelin.kpoppocket.utils.Utils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;
import java.util.List;

public final class SettingFragment extends Fragment implements SettingAdapter.SettingListener {
   /**
    * Created with the fragment and reused across view re-creations; the fragment itself receives
    * its row clicks.
    */
   public final SettingAdapter adapter = new SettingAdapter(this);
   /**
    * Null before onCreateView and after onDestroyView.
    */
   public FragmentSettingsBinding binding;
   /**
    * Resolves to the SettingViewModel on first getValue; that first read needs the fragment
    * attached, as the factory calls requireActivity.
    */
   public final Lazy viewModel;

   /**
    * Static so NotifyTopicListener and the theme result listener can reach the view model; the
    * first call from anywhere creates it.
    */
   public static final SettingViewModel getViewModel(SettingFragment fragment) {
      return (SettingViewModel)fragment.viewModel.getValue();
   }

   /**
    * Starts a VIEW intent for the parsed URI; if no installed app handles it, startActivity throws
    * ActivityNotFoundException.
    */
   public final void openUrl(String url) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      this.startActivity(intent);
   }

   @Override  // androidx.fragment.app.Fragment
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated without attaching to the container and stored before the root is returned, so
      // onViewCreated can read it.
      FragmentSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "FragmentSettingsBinding.…flater, container, false)");
      this.binding = binding;
      binding = this.binding;
      if(binding != null) {
         return binding.getRoot();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override  // androidx.fragment.app.Fragment
   public void onDestroyView() {
      super.onDestroyView();
      // The fragment-lived adapter would otherwise keep the destroyed list, and the binding its views.
      this.binding.recycler.setAdapter(null);
      this.binding = null;
   }

   @Override
   public void onSettingClick(final Setting setting) {
      Intrinsics.checkNotNullParameter(setting, "setting");
      String id = setting.id;
      switch(id) {
      case "NOTIFY": {
         String value = setting.value;
         int hashCode = value.hashCode();
         Task<Void> task;
         NotifyTopicListener listener;
         // 48 and 49 are the hash codes of "0" and "1"; the equals checks confirm the exact value,
         // so any other value, such as "2", does nothing.
         if(hashCode != 48) {
            if(hashCode != 49 || !value.equals("1")) {
               return;
            }
            // Value "1" means notifications are on: this unsubscribes, and the row only turns off
            // after the task succeeds.
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(messaging, "FirebaseMessaging.getInstance()");
            task = messaging.unsubscribeFromTopic("ALL_USER");
            listener = new NotifyTopicListener<>(0, this, setting);
         } else {
            if(!value.equals("0")) {
               return;
            }
            // Value "0": this subscribes, and the value becomes "1" only once the subscription
            // succeeds, so a failed call leaves the row unchanged.
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(messaging, "FirebaseMessaging.getInstance()");
            task = messaging.subscribeToTopic("ALL_USER");
            listener = new NotifyTopicListener<>(1, this, setting);
         }
         // onSettingClick returns at once; the listener runs when the task finishes.
         task.addOnCompleteListener(listener);
         return;
      }
      case "FROM_DEVELOPER":
         break;
      case "THEME": {
         // The theme screen gets no callback that holds this fragment, so its arguments can be
         // saved; the pick comes back as a fragment result (onViewCreated).
         Pair[] pairs = new Pair[]{new Pair("THEME_VALUE", setting.value)};
         Intrinsics.checkNotNullParameter(pairs, "pairs");
         // Room for two entries, though only one pair is stored.
         Bundle bundle = new Bundle(2);
         int index = 0;

         while(true) {
            // Navigation happens only after every pair is stored.
            if(index >= pairs.length) {
               Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
               NavController controller = NavHostFragment.findNavController(this);
               Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
               controller.navigate(R.id.action_settingsFragment_to_themeFragment, bundle, null, null);
               return;
            }

            // Each value is stored with the Bundle method matching its runtime type; for the theme
            // pair a String value goes to putCharSequence and a null value to putString.
            Pair pair = pairs[index];
            String key = (String)pair.getFirst();
            Object item = pair.getSecond();
            if(item == null) {
               bundle.putString(key, (String)null);
            } else if(item instanceof Boolean) {
               bundle.putBoolean(key, ((Boolean)item).booleanValue());
            } else if(item instanceof Byte) {
               bundle.putByte(key, ((Number)item).byteValue());
            } else if(item instanceof Character) {
               bundle.putChar(key, ((Character)item).charValue());
            } else if(item instanceof Double) {
               bundle.putDouble(key, ((Number)item).doubleValue());
            } else if(item instanceof Float) {
               bundle.putFloat(key, ((Number)item).floatValue());
            } else if(item instanceof Integer) {
               bundle.putInt(key, ((Number)item).intValue());
            } else if(item instanceof Long) {
               bundle.putLong(key, ((Number)item).longValue());
            } else if(item instanceof Short) {
               bundle.putShort(key, ((Number)item).shortValue());
            } else if(item instanceof Bundle) {
               bundle.putBundle(key, (Bundle)item);
            } else if(item instanceof CharSequence) {
               bundle.putCharSequence(key, (CharSequence)item);
            } else if(item instanceof Parcelable) {
               bundle.putParcelable(key, (Parcelable)item);
            } else if(item instanceof boolean[]) {
               bundle.putBooleanArray(key, (boolean[])item);
            } else if(item instanceof byte[]) {
               bundle.putByteArray(key, (byte[])item);
            } else if(item instanceof char[]) {
               bundle.putCharArray(key, (char[])item);
            } else if(item instanceof double[]) {
               bundle.putDoubleArray(key, (double[])item);
            } else if(item instanceof float[]) {
               bundle.putFloatArray(key, (float[])item);
            } else if(item instanceof int[]) {
               bundle.putIntArray(key, (int[])item);
            } else if(item instanceof long[]) {
               bundle.putLongArray(key, (long[])item);
            } else if(item instanceof short[]) {
               bundle.putShortArray(key, (short[])item);
            } else if(item instanceof Object[]) {
               // Object arrays are stored by element type, checked as Parcelable, then String,
               // then CharSequence, then Serializable; any other element type is rejected with
               // IllegalArgumentException.
               Class componentType = item.getClass().getComponentType();
               Intrinsics.checkNotNull(componentType);
               if(Parcelable.class.isAssignableFrom(componentType)) {
                  bundle.putParcelableArray(key, (Parcelable[])item);
               } else if(String.class.isAssignableFrom(componentType)) {
                  bundle.putStringArray(key, (String[])item);
               } else if(CharSequence.class.isAssignableFrom(componentType)) {
                  bundle.putCharSequenceArray(key, (CharSequence[])item);
               } else if(Serializable.class.isAssignableFrom(componentType)) {
                  bundle.putSerializable(key, (Serializable)item);
               } else {
                  String canonicalName = componentType.getCanonicalName();
                  throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + '\"');
               }
            } else if(item instanceof Serializable) {
               bundle.putSerializable(key, (Serializable)item);
            } else {
               // Binder needs API 18 and Size or SizeF API 21; on an older device, or for any
               // other type, an IllegalArgumentException names the type and key.
               int sdk = Build.VERSION.SDK_INT;
               if(sdk >= 18 && item instanceof IBinder) {
                  bundle.putBinder(key, (IBinder)item);
               } else if(sdk >= 21 && item instanceof Size) {
                  bundle.putSize(key, (Size)item);
               } else {
                  if(sdk < 21 || !(item instanceof SizeF)) {
                     String canonicalName = item.getClass().getCanonicalName();
                     throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + '\"');
                  }

                  bundle.putSizeF(key, (SizeF)item);
               }
            }

            ++index;
         }
      }
      case "PRIVACY":
         break;
      default:
         return;
      }
      // Reached only from FROM_DEVELOPER and PRIVACY, whose value is used as the URL.
      this.openUrl(setting.value);
   }

   @Override  // androidx.fragment.app.Fragment
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The try spans the whole method, so any throwable, checked ones from getPackageInfo
      // included, leaves unchanged through sneakyThrow.
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         FragmentSettingsBinding binding = this.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // The toolbar's navigation button goes back through the shared listener.
         binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE);
         FragmentSettingsBinding recyclerBinding = this.binding;
         if(recyclerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         RecyclerView recycler = recyclerBinding.recycler;
         Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
         // The same adapter is set on each new recycler; onDestroyView detaches it again.
         recycler.setAdapter(this.adapter);
         LiveData settings = ((SettingViewModel)this.viewModel.getValue()).settings;
         // Observing with the view's lifecycle owner stops updates when the view is destroyed, so
         // each onViewCreated adding an observer does not pile them up.
         LifecycleOwner owner = this.getViewLifecycleOwner();
         Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
         settings.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object o) {
               List list = (List) o;
               // The result listener set below captures this same list; each emission registers it
               // again, which replaces the earlier listener for that key.
               SettingFragment.this.adapter.submitList(list);
               // A theme pick, also one made after the app's state was saved and restored, is taken
               // once the list is here: it stores the picked theme, saves the setting and refreshes
               // only the caption of row 1.
               SettingFragment.this.getParentFragmentManager().setFragmentResultListener("THEME_CALLBACK", owner, (key, result) -> {
                  // A result without THEME_VALUE gives null, which the not-null check rejects
                  // before anything is stored.
                  String value = result.getString("THEME_VALUE");
                  Intrinsics.checkNotNullParameter(value, "value");
                  // Row 1 is taken as the theme setting; a list with fewer than two rows makes
                  // get(1) throw IndexOutOfBoundsException.
                  Setting setting = (Setting) list.get(1);
                  Utils.applyTheme(value);
                  setting.setValue(value);
                  SettingFragment.getViewModel(SettingFragment.this).setSettingValue(setting);
                  SettingFragment.this.adapter.notifyItemChanged(1, "CAPTION_CHANGED");
               });
            }
         });
         FragmentSettingsBinding versionBinding = this.binding;
         if(versionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         PackageManager packageManager = context.getPackageManager();
         Context packageContext = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(packageContext, "requireContext()");
         // Flag 0 asks for no extra package details; only versionName is shown.
         versionBinding.setVersion(packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionName);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The store comes from this fragment through FragmentProvider and ViewModelStoreProvider, so
    * the view model lives as long as this fragment, and the factory is only made when the lazy is
    * first read.
    */
   public SettingFragment() {
      // Supplies the factory that creates the settings view model
      final class FactoryProducer extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            FragmentActivity activity = SettingFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            SettingFragment fragment = SettingFragment.this;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(fragment, "owner");
            // Uses the activity as context and this fragment as owner; requireActivity throws
            // IllegalStateException if the fragment is not attached.
            return new ViewModelFactory(activity, fragment, null);
         }

         public FactoryProducer() {
            super(0);
         }
      }
      FactoryProducer factoryProducer = new FactoryProducer();
      FragmentProvider ownerProducer = new FragmentProvider(this);
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
   }

   // Rethrows checked exceptions (such as NameNotFoundException) without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler accepts the throw; the
      // unchecked cast lets the original throwable pass as is, and the return type only lets
      // callers write throw.
      throw (T) thrown;
   }
}
