/*
 * Builds the list of Setting entries and posts it to the owning SettingViewModel, which launches
 * this coroutine on the IO dispatcher. create binds the scope for launch. invokeSuspend walks the
 * titles and pairs each with the key and icon at the same index, plus a value taken from the
 * repository, a fixed link or a default. The finished list replaces mutableSettings in a single
 * post.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.lornelin.kpoppocket.data.Setting;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.lornelin.kpoppocket.viewmodels.SettingViewModel$getSettings$1", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final SettingViewModel settingViewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs its body straight away, returning Unit once the list
        // has been posted.
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine(settingViewModel, (Continuation) completion);
        coroutine.scope = (CoroutineScope) scope;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableLiveData settings = settingViewModel.mutableSettings;
        Iterable titles = Setting.titles;
        // Capacity is the title count when titles is a collection, otherwise 10.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titles, 10));
        int index = 0;
        // One Setting per title; stored values are read for the keys the user can change.
        for (Object item : titles) {
            int nextIndex = index + 1;
            String title = (String) item;
            List<String> keys = Setting.keys;
            // keys and icons are read by the title's position, so both must have at least as many
            // entries as titles or get throws IndexOutOfBoundsException.
            String key = keys.get(index);
            SettingViewModel viewModel = settingViewModel;
            String value;
            switch (keys.get(index)) {
                case "NOTIFY":
                    value = viewModel.settingRepository.getValue("NOTIFY");
                    if (value != null) {
                        break;
                    }
                    // With nothing stored, NOTIFY defaults to "1".
                    value = "1";
                    break;
                case "FROM_DEVELOPER":
                    value = "https://play.google.com/store/search?q=pub%3AExample%20Developer&c=apps";
                    break;
                case "THEME":
                    value = viewModel.settingRepository.getValue("THEME");
                    if (value != null) {
                        break;
                    }
                    // With nothing stored, THEME defaults to "0".
                    value = "0";
                    break;
                case "PRIVACY":
                    value = "https://sites.google.com/view/example-privacy-policy";
                    break;
                default:
                    // Keys without a case get an empty value.
                    value = "";
                    break;
            }
            int icon = Setting.icons.get(index);
            list.add(new Setting(key, title, value, icon));
            index = nextIndex;
        }
        // postValue rather than setValue because this runs off the main thread; observers receive
        // the list later on the main thread.
        settings.postValue(list);
        return Unit.INSTANCE;
    }

    public LoadSettingsCoroutine(SettingViewModel settingViewModel, Continuation completion) {
        super(2, completion);
        this.settingViewModel = settingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine(settingViewModel, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
