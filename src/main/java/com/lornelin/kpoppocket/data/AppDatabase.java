/*
 * Room database that exposes six DAO accessors. Companion.getInstance builds it once per process
 * as a singleton, with a destructive fallback when no migration matches.
 */
package com.lornelin.kpoppocket.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.DateModifyQueryDao;
import app.dao.FcmTokenStore;
import app.dao.LaunchCountDao;
import app.dao.SettingQueryDao;
import app.dao.VideoDao;
import app.dao.VideoQueryDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {

    public abstract VideoQueryDao videoDao();

    public abstract DateModifyQueryDao dateModifyDao();

    public abstract FcmTokenStore fcmTokenDao();

    public abstract LaunchCountDao launchCountDao();

    public abstract SettingQueryDao settingDao();

    public abstract VideoDao videoInsertDao();

    /**
     * Volatile so a fully built instance written inside the lock is visible to threads that read
     * it on the unlocked fast path.
     */
    public static volatile AppDatabase instance;

    public static final Companion companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Double-checked: the first read skips the lock once the instance exists, and the second
         * read inside the lock stops two threads from each building a database.
         */
        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase temp = instance;
            if (temp != null) {
                return temp;
            }
            synchronized (this) {
                temp = instance;
                if (temp == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context,
                            AppDatabase.class, "kpoppocket-db");
                    // When no migration covers a version change, Room drops and recreates the
                    // tables instead of failing, and the stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase database = builder.build();
                    Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con…\n                .build()");
                    instance = (AppDatabase) database;
                }
                return instance;
            }
        }

    }
}
