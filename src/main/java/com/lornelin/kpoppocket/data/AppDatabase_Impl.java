/*
 * Concrete Room database for six tables: video, date_modify, app_update, fcm_token, launch_count
 * and setting. createOpenHelper gives Room a delegate that creates, drops and validates those
 * tables against a fixed schema at version 6. createInvalidationTracker registers the same six
 * tables for change tracking. clearAllTables empties them in one transaction and then compacts the
 * file. Each DAO accessor builds its DAO on first use and caches it in a volatile field shared by
 * all callers.
 */
package com.lornelin.kpoppocket.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.DateModifyDao;
import app.dao.DateModifyQueryDao;
import app.dao.FcmTokenDao;
import app.dao.FcmTokenStore;
import app.dao.LaunchCountDao;
import app.dao.LaunchCountDaoImpl;
import app.dao.RecentVideoDao;
import app.dao.SettingDao;
import app.dao.SettingQueryDao;
import app.dao.VideoDao;
import app.dao.VideoQueryDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Set by the matching getter and read without a lock afterwards. Volatile makes the
     * constructed DAO visible to other threads.
     */
    public volatile VideoDao _videoInsertDao;

    public volatile DateModifyQueryDao _dateModifyDao;

    public volatile VideoQueryDao _videoDao;

    public volatile FcmTokenStore _fcmTokenDao;

    public volatile LaunchCountDao _launchCountDao;

    public volatile SettingQueryDao _settingDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The first hash passed at the end must equal the identity_hash written into
        // room_master_table in createAllTables(). A schema change has to update the CREATE statements,
        // the expected columns in onValidateSchema() and both hashes together.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // IF NOT EXISTS lets this run against a database where some tables already exist
            // without failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `date_modify` (`id` TEXT NOT NULL, `date_modified` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_update` (`id` INTEGER NOT NULL, `maintenance` INTEGER NOT NULL, `maintenance_title` TEXT NOT NULL, `maintenance_desc` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, `update_title` TEXT NOT NULL, `update_desc` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_token` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `is_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `launch_count` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `setting` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `icon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row with id 42. Room compares its identity_hash with
                // the hash this helper expects when opening. INSERT OR REPLACE overwrites that row
                // instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c27f40cfdba09c6624d02701e2aad129')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the six entity tables and leaves room_master_table in place, then
                // tells each registered callback that a destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `video`");
                _db.execSQL("DROP TABLE IF EXISTS `date_modify`");
                _db.execSQL("DROP TABLE IF EXISTS `app_update`");
                _db.execSQL("DROP TABLE IF EXISTS `fcm_token`");
                _db.execSQL("DROP TABLE IF EXISTS `launch_count`");
                _db.execSQL("DROP TABLE IF EXISTS `setting`");
                // The null guard lets this run when no callbacks list was set on the database.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards to registered callbacks, because the tables themselves are made in
                // createAllTables.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // mDatabase is assigned before internalInitInvalidationTracker(_db) and the callbacks run,
            // so anything they reach already sees the open database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes the triggers Room uses to keep full-text-search tables in sync before a
                // migration runs. No FTS table is declared in this schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are name, declared type, not-null flag, primary-key position,
                // default value and how it was created. video_id is the only key column, at
                // position 1, and the other columns use 0.
                _columnsVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, 1));
                _columnsVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsVideo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsVideo.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, 1));
                _columnsVideo.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, 1));
                // The foreign-key and index sets are empty because no CREATE statement declares
                // any. Adding one in createAllTables() requires a matching entry here, or this check fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
                // Reads the live table's columns, foreign keys and indices from the open database
                // so they can be compared with the expected layout above.
                final TableInfo _existingVideo = TableInfo.read(_db, "video");
                // Any difference, such as a missing column or a changed type, returns an invalid
                // result whose message prints both layouts. The checks stop at the first table
                // that does not match.
                if (!_infoVideo.equals(_existingVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "video(com.lornelin.kpoppocket.data.Video).\n"
                            + " Expected:\n" + _infoVideo + "\n"
                            + " Found:\n" + _existingVideo);
                }
                // This id is a TEXT key, so rows are identified by string, unlike the INTEGER keys
                // of app_update, fcm_token and launch_count.
                final HashMap<String, TableInfo.Column> _columnsDateModify = new HashMap<String, TableInfo.Column>(2);
                _columnsDateModify.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDateModify.put("date_modified", new TableInfo.Column("date_modified", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDateModify = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDateModify = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDateModify = new TableInfo("date_modify", _columnsDateModify, _foreignKeysDateModify, _indicesDateModify);
                final TableInfo _existingDateModify = TableInfo.read(_db, "date_modify");
                if (!_infoDateModify.equals(_existingDateModify)) {
                    return new RoomOpenHelper.ValidationResult(false, "date_modify(com.lornelin.kpoppocket.data.DateModify).\n"
                            + " Expected:\n" + _infoDateModify + "\n"
                            + " Found:\n" + _existingDateModify);
                }
                final HashMap<String, TableInfo.Column> _columnsAppUpdate = new HashMap<String, TableInfo.Column>(8);
                // INTEGER-keyed tables like app_update still use primary-key position 1 and set
                // the not-null flag on every column, matching NOT NULL in the CREATE statement.
                _columnsAppUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppUpdate.put("maintenance", new TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("maintenance_title", new TableInfo.Column("maintenance_title", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("maintenance_desc", new TableInfo.Column("maintenance_desc", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("force_update", new TableInfo.Column("force_update", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("update_title", new TableInfo.Column("update_title", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("update_desc", new TableInfo.Column("update_desc", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppUpdate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppUpdate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppUpdate = new TableInfo("app_update", _columnsAppUpdate, _foreignKeysAppUpdate, _indicesAppUpdate);
                final TableInfo _existingAppUpdate = TableInfo.read(_db, "app_update");
                if (!_infoAppUpdate.equals(_existingAppUpdate)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_update(com.lornelin.kpoppocket.data.AppUpdate).\n"
                            + " Expected:\n" + _infoAppUpdate + "\n"
                            + " Found:\n" + _existingAppUpdate);
                }
                final HashMap<String, TableInfo.Column> _columnsFcmToken = new HashMap<String, TableInfo.Column>(4);
                _columnsFcmToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFcmToken.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                _columnsFcmToken.put("instance_id", new TableInfo.Column("instance_id", "TEXT", true, 0, null, 1));
                _columnsFcmToken.put("is_inserted", new TableInfo.Column("is_inserted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFcmToken = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFcmToken = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFcmToken = new TableInfo("fcm_token", _columnsFcmToken, _foreignKeysFcmToken, _indicesFcmToken);
                final TableInfo _existingFcmToken = TableInfo.read(_db, "fcm_token");
                if (!_infoFcmToken.equals(_existingFcmToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "fcm_token(com.lornelin.kpoppocket.data.FcmToken).\n"
                            + " Expected:\n" + _infoFcmToken + "\n"
                            + " Found:\n" + _existingFcmToken);
                }
                final HashMap<String, TableInfo.Column> _columnsLaunchCount = new HashMap<String, TableInfo.Column>(2);
                _columnsLaunchCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLaunchCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLaunchCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLaunchCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLaunchCount = new TableInfo("launch_count", _columnsLaunchCount, _foreignKeysLaunchCount, _indicesLaunchCount);
                final TableInfo _existingLaunchCount = TableInfo.read(_db, "launch_count");
                if (!_infoLaunchCount.equals(_existingLaunchCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "launch_count(com.lornelin.kpoppocket.data.LaunchCount).\n"
                            + " Expected:\n" + _infoLaunchCount + "\n"
                            + " Found:\n" + _existingLaunchCount);
                }
                final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(4);
                // This TEXT id is the key AppController looks up with THEME. value is NOT NULL in
                // the schema, so a stored row cannot hold a null there.
                _columnsSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSetting.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsSetting.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsSetting.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSetting = new TableInfo("setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
                final TableInfo _existingSetting = TableInfo.read(_db, "setting");
                if (!_infoSetting.equals(_existingSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "setting(com.lornelin.kpoppocket.data.Setting).\n"
                            + " Expected:\n" + _infoSetting + "\n"
                            + " Found:\n" + _existingSetting);
                }
                // Reached only when all six tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c27f40cfdba09c6624d02701e2aad129", "324f25e205be7b6bd38ca56416088ee5");
        // The context is checked here because the SupportSQLiteOpenHelper configuration builder
        // needs it. name comes from the same configuration, which is kpoppocket-db when built
        // through AppDatabase.getInstance.
        final Context context = configuration.context;
        final String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is passed as the callback, so create, upgrade and open events from
        // SQLite reach the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or database views. The six
        // named tables are the ones whose writes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video","date_modify","app_update","fcm_token","launch_count","setting");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // database configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes run in one transaction, so either every table is emptied or, if one
            // statement throws, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `video`");
            _db.execSQL("DELETE FROM `date_modify`");
            _db.execSQL("DELETE FROM `app_update`");
            _db.execSQL("DELETE FROM `fcm_token`");
            _db.execSQL("DELETE FROM `launch_count`");
            _db.execSQL("DELETE FROM `setting`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even after a failure. If setTransactionSuccessful was not
            // reached, the deletes are rolled back.
            super.endTransaction();
            // A full WAL checkpoint writes pending log pages back to the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when the caller is not
            // holding an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each DAO getter uses the same double-checked pattern on a volatile field, locking on this
     * database. At most one instance is built per getter, and later calls return it without
     * locking. videoDao and videoInsertDao each build their own RecentVideoDao.
     */
    @Override
    public VideoQueryDao videoDao() {
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized(this) {
                if(_videoDao == null) {
                    _videoDao = new RecentVideoDao(this);
                }
                return _videoDao;
            }
        }
    }

    @Override
    public DateModifyQueryDao dateModifyDao() {
        if (_dateModifyDao != null) {
            return _dateModifyDao;
        } else {
            synchronized(this) {
                if(_dateModifyDao == null) {
                    _dateModifyDao = new DateModifyDao(this);
                }
                return _dateModifyDao;
            }
        }
    }

    @Override
    public FcmTokenStore fcmTokenDao() {
        if (_fcmTokenDao != null) {
            return _fcmTokenDao;
        } else {
            synchronized(this) {
                if(_fcmTokenDao == null) {
                    _fcmTokenDao = new FcmTokenDao(this);
                }
                return _fcmTokenDao;
            }
        }
    }

    @Override
    public LaunchCountDao launchCountDao() {
        if (_launchCountDao != null) {
            return _launchCountDao;
        } else {
            synchronized(this) {
                if(_launchCountDao == null) {
                    _launchCountDao = new LaunchCountDaoImpl(this);
                }
                return _launchCountDao;
            }
        }
    }

    @Override
    public SettingQueryDao settingDao() {
        if (_settingDao != null) {
            return _settingDao;
        } else {
            synchronized(this) {
                if(_settingDao == null) {
                    // AppController casts the result of settingDao() to SettingDao, which matches
                    // the type built here.
                    _settingDao = new SettingDao(this);
                }
                return _settingDao;
            }
        }
    }

    @Override
    public VideoDao videoInsertDao() {
        if (_videoInsertDao != null) {
            return _videoInsertDao;
        } else {
            synchronized(this) {
                if(_videoInsertDao == null) {
                    _videoInsertDao = new RecentVideoDao(this);
                }
                return _videoInsertDao;
            }
        }
    }
}
