package com.lornelin.kpoppocket.data;

import android.content.Context;

import f.s.w.b;
import f.u.g_2;

import app.dao.FcmTokenQueryDao;
import app.dao.FcmTokenStore;
import app.dao.LaunchCountDao;
import app.dao.SettingQueryDao;
import app.dao.VideoDao;
import app.dao.VideoQueryDao;

import j.q.b.i_2;

/**
 * Abstract database whose DAO getters are implemented in AppDatabase_Impl. Reach it through
 * companion.getInstance so one instance is shared per process.
 */
public abstract class AppDatabase extends g_2 {

    public abstract VideoQueryDao videoDao();

    public abstract FcmTokenQueryDao fcmTokenDao();

    public abstract FcmTokenStore dateModifyDao();

    public abstract LaunchCountDao launchCountDao();

    public abstract SettingQueryDao settingDao();

    public abstract VideoDao appUpdateDao();

    /**
     * instance is volatile so the unlocked read in getInstance sees a fully built database, never
     * a partly constructed one.
     */
    public static volatile AppDatabase instance;

    public static final Companion companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Double-checked locking. The fast path returns without locking, and the second read
         * inside the lock stops two threads from each building a database. The lock is the single
         * static Companion object.
         */
        public final AppDatabase getInstance(Context context) {
            i_2.e(context, "context");
            AppDatabase temp = instance;
            if (temp != null) {
                return temp;
            }
            synchronized (this) {
                temp = instance;
                if (temp == null) {
                    g_2.a builder = b.q(context,
                            AppDatabase.class, "kpoppocket-db");
                    builder.i = false;
                    builder.j = true;
                    g_2 database = builder.b();
                    i_2.d(database, "Room.databaseBuilder(con…\n                .build()");
                    instance = (AppDatabase) database;
                }
                return instance;
            }
        }

    }
}
