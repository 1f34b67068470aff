package com.lornelin.kpoppocket;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.lornelin.kpoppocket.data.AppDatabase;
import com.lornelin.kpoppocket.data.Setting;

import d.a.b0;
import d.a.l0;

import f.b.c.j_2;
import f.r.e_2;
import f.s.w.b;

import app.dao.SettingDao;
import g.d.b.b.a.n;

import j.l_2;
import j.o.d_2;
import j.o.j.a.h_2;
import j.q.a.p;
import j.q.b.i_2;

import java.io.File;
import java.util.Set;

/**
 * Application subclass that sets up the class loader before anything else runs, then opens the
 * app-wide database in onCreate.
 */
public final class AppController extends Application {

    public AppDatabase database;

    @Override
    public void attachBaseContext(Context base) {

        //MULTI DEX
        super.attachBaseContext(base);
        // installedApks is read but not used further in this method.
        Set<File> installedApks = e_2.a_4;
        Log.i("MultiDex", "Installing application");
        String message;
        // When e_2.b is set, the install step is skipped and only the log message is written.
        if (e_2.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    // A RuntimeException here is logged and treated like a missing
                    // ApplicationInfo, so it takes the early return below.
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // This early return skips the final "install done" log line.
                    return;
                }
                e_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure aborts startup. Only the cause's message is kept; the cause
                // itself is not chained.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        n.n(this);
        // database must be assigned before the action below is launched, because
        // ApplyThemeAction.n reads this field.
        database = AppDatabase.companion.getInstance(this);

        n.o(n.a(l0.a()), null, null, new ApplyThemeAction(null), 3, null);

        j_2.v(true);
    }

    /**
     * Reads the "THEME" setting and passes its value to b.Q. The 2 passed to super matches the two
     * arguments taken by k and e.
     */
    public final class ApplyThemeAction extends h_2 implements p {
        private b0 scope;

        @Override
        public final Object k(Object scope, Object completion) {
            return ((ApplyThemeAction) e(scope, (d_2<?>) completion)).n(l_2.a);
        }

        @Override
        public final Object n(Object result) {
            g.d.b.c.a.U0(result);
            SettingDao dao = (SettingDao) database.settingDao();
            Setting theme = dao.getSetting("THEME");
            // Theme "0" is used when no theme setting is stored
            String value;
            // A missing row and a row whose value is null both fall back to "0".
            if (theme == null || (value = theme.value) == null) {
                value = "0";
            }
            b.Q(value);
            return l_2.a;
        }

        public ApplyThemeAction(d_2 completion) {
            super(2, completion);
        }

        @Override
        public final d_2<l_2> e(Object value, d_2<?> completion) {
            i_2.e(completion, "completion");
            // Each call builds a fresh instance bound to the given scope rather than reusing this
            // one.
            ApplyThemeAction applyThemeAction = new ApplyThemeAction(completion);
            applyThemeAction.scope = (b0) value;
            return (d_2<l_2>) (d_2) applyThemeAction;
        }
    }

}
