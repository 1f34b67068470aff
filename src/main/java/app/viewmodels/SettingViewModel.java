/*
 * Loads and saves settings. Construction stores the repository and launches LoadSettingsCoroutine
 * on the IO dispatcher in viewModelScope, so settings carries no value until that coroutine posts
 * the list. setSettingValue launches a second coroutine that writes one Setting through the
 * repository's DAO inside a database transaction; it does not touch mutableSettings. Both
 * coroutines are cancelled with the view model's scope.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dao.SettingDao;
import app.repository.SettingRepository;

import com.lornelin.kpoppocket.data.Setting;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class SettingViewModel extends ViewModel {
    public final SettingRepository settingRepository;
    /**
     * Written only by LoadSettingsCoroutine; settings exposes the same object read-only.
     */
    public final MutableLiveData<List<Setting>> mutableSettings;
    public final LiveData<List<Setting>> settings;

    public SettingViewModel(SettingRepository settingRepository, SavedStateHandle savedStateHandle) {
        super();
        this.settingRepository = settingRepository;
        mutableSettings = new MutableLiveData<>();
        settings = mutableSettings;
        // Launched last so the coroutine finds settingRepository and mutableSettings already
        // assigned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSettingsCoroutine(this, null));
    }

    public final void setSettingValue(Setting setting) {
        @DebugMetadata(c = "com.lornelin.kpoppocket.viewmodels.SettingViewModel$setSettingValue$1", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
        final class SaveSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(Object scope, Object completion) {
                Unit unit = Unit.INSTANCE;
                SettingRepository repository = settingRepository;
                SettingDao dao = (SettingDao) repository.database.settingDao();
                // Fails if called within a suspending Room transaction; this blocking begin/end
                // pair must run outside one.
                dao.db.assertNotSuspendingTransaction();
                dao.db.beginTransaction();
                try {
                    dao.settingInsertionAdapter.insert(setting);
                    // Marking success before endTransaction makes the insert commit; if insert
                    // throws, this step is skipped and endTransaction in finally rolls it back.
                    dao.db.setTransactionSuccessful();
                } finally {
                    dao.db.endTransaction();
                }
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SettingRepository repository = settingRepository;
                SettingDao dao = (SettingDao) repository.database.settingDao();
                dao.db.assertNotSuspendingTransaction();
                dao.db.beginTransaction();
                try {
                    dao.settingInsertionAdapter.insert(setting);
                    dao.db.setTransactionSuccessful();
                } finally {
                    dao.db.endTransaction();
                }
                return Unit.INSTANCE;
            }

            SaveSettingCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
                SaveSettingCoroutine coroutine = new SaveSettingCoroutine(completion);
                coroutine.scope = (CoroutineScope) scope;
                return (Continuation<Unit>) (Continuation) coroutine;
            }
        }
        // The setting to save is captured from the enclosing call, so each launch saves the
        // Setting passed to that particular setSettingValue call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveSettingCoroutine(null));
    }
}
