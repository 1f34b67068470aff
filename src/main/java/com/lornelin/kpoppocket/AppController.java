/*
 * Application subclass that, at process start, enables multidex, initializes the Mobile Ads SDK,
 * opens the shared Room database and applies the saved theme off the main thread. onCreate stores
 * the database in a public field, then launches ApplyThemeAction on the IO dispatcher. The action
 * reads that field, so the assignment must stay ahead of the launch. The theme lookup runs
 * asynchronously, so onCreate returns before Utils.applyTheme is called.
 */
package com.lornelin.kpoppocket;

import android.app.Application;
import android.content.Context;

import com.lornelin.kpoppocket.data.AppDatabase;
import com.lornelin.kpoppocket.data.Setting;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import com.lornelin.kpoppocket.utils.Utils;

import app.dao.SettingDao;
import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class AppController extends Application {

    public AppDatabase database;

    @Override
    public void attachBaseContext(Context base) {

        //MULTI DEX
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes from
        // secondary dex files can be loaded by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this);
        // database must be assigned before the action below is launched, because
        // ApplyThemeAction.invokeSuspend reads this field.
        database = AppDatabase.companion.getInstance(this);

        // The scope is created inline and not stored, so nothing here cancels or awaits the job.
        // The null completion makes this instance the template that invoke copies.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyThemeAction(null));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Reads the "THEME" setting and passes its value to Utils.applyTheme. The 2 passed to super
     * matches the two arguments taken by invoke and create.
     */
    public final class ApplyThemeAction extends SuspendLambda implements Function2<Object, Object, Object> {
        private CoroutineScope scope;

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each start runs on a fresh copy made by create, with Unit passed as the initial
            // result.
            return ((ApplyThemeAction) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure result, before any database
            // work starts.
            ResultKt.throwOnFailure(result);
            SettingDao dao = (SettingDao) database.settingDao();
            Setting theme = dao.getSetting("THEME");
            // Theme "0" is used when no theme setting is stored
            String value;
            if (theme == null || (value = theme.value) == null) {
                value = "0";
            }
            Utils.applyTheme(value);
            return Unit.INSTANCE;
        }

        public ApplyThemeAction(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            ApplyThemeAction applyThemeAction = new ApplyThemeAction(completion);
            applyThemeAction.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) applyThemeAction;
        }
    }

}
