package com.lornelin.kpoppocket.data;

import android.content.Context;

import f.u.f_2;

import app.dao.DateModifyDao;
import app.dao.FcmTokenQueryDao;
import app.dao.FcmTokenDao;
import app.dao.FcmTokenStore;
import app.dao.LaunchCountDao;
import app.dao.LaunchCountDaoImpl;
import app.dao.RecentVideoDao;
import app.dao.SettingDao;
import app.dao.SettingQueryDao;
import app.dao.VideoDao;
import app.dao.VideoQueryDao;
import app.dao.VideoQueryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database. It creates the six tables and checks their shape on open, and hands out one
 * lazily built instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {

    public volatile VideoDao _appUpdateDao;

    public volatile FcmTokenQueryDao _fcmTokenDao;

    public volatile VideoQueryDao _videoDao;

    public volatile FcmTokenStore _dateModifyDao;

    public volatile LaunchCountDao _launchCountDao;

    public volatile SettingQueryDao _settingDao;

    @Override
    public f.w.a.c f(final f.u.a configuration) {
        // The first hash passed at the end must equal the identity_hash written into
        // room_master_table in a(). A schema change has to update the CREATE statements, the
        // expected columns in g() and both hashes together.
        final f.u.n _openHelper = new f.u.n(configuration, new f.u.n.a(6) {
            // Creates all six tables and the master table. IF NOT EXISTS lets a repeat run succeed
            // on existing tables. INSERT OR REPLACE with the fixed id 42 keeps the master table to
            // a single row.
            @Override
            public void a(f.w.a.b _db) {
                ((f.w.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `video` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                f.w.a.f.a inst = (f.w.a.f.a) _db;
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS `date_modify` (`id` TEXT NOT NULL, `date_modified` TEXT NOT NULL, PRIMARY KEY(`id`))");
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS `app_update` (`id` INTEGER NOT NULL, `maintenance` INTEGER NOT NULL, `maintenance_title` TEXT NOT NULL, `maintenance_desc` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, `update_title` TEXT NOT NULL, `update_desc` TEXT NOT NULL, PRIMARY KEY(`id`))");
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS `fcm_token` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `is_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS `launch_count` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS `setting` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `icon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                inst.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                inst.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c27f40cfdba09c6624d02701e2aad129')");
            }

            // Drops the six data tables but leaves room_master_table. No table declares foreign
            // keys, so the drop order does not matter.
            @Override
            public void b(f.w.a.b _db) {
                ((f.w.a.f.a) _db).g.execSQL("DROP TABLE IF EXISTS `video`");
                f.w.a.f.a inst = (f.w.a.f.a) _db;
                inst.g.execSQL("DROP TABLE IF EXISTS `date_modify`");
                inst.g.execSQL("DROP TABLE IF EXISTS `app_update`");
                inst.g.execSQL("DROP TABLE IF EXISTS `fcm_token`");
                inst.g.execSQL("DROP TABLE IF EXISTS `launch_count`");
                inst.g.execSQL("DROP TABLE IF EXISTS `setting`");
                // The loop only touches each entry in h; it passes nothing to them.
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(f.w.a.b _db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            // a_4 is assigned before i(_db) and the entries in h run, so anything they reach
            // already sees the open database.
            @Override
            public void d(f.w.a.b _db) {
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.i(_db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(f.w.a.b _db) {
            }

            @Override
            public void f(f.w.a.b _db) {
                f.u.v.b.a(_db);
            }

            // Checks each table in creation order against what the file actually holds. It returns
            // false at the first mismatch, with a message naming the table, its class and the
            // expected and found shapes. It returns true only when all six tables match.
            @Override
            public f.u.n.b g(f.w.a.b _db) {
                // Each column entry mirrors the CREATE statement. The type matches, the third
                // argument is true because every column is NOT NULL, and the fourth argument is 1
                // only on the primary-key column. The map capacity equals the column count, 5
                // here.
                final HashMap<String, f.u.v.c.a> _columnsVideo = new HashMap<String, f.u.v.c.a>(5);
                _columnsVideo.put("video_id", new f.u.v.c.a("video_id", "TEXT", true, 1, null, 1));
                _columnsVideo.put("title", new f.u.v.c.a("title", "TEXT", true, 0, null, 1));
                _columnsVideo.put("thumbnail", new f.u.v.c.a("thumbnail", "TEXT", true, 0, null, 1));
                _columnsVideo.put("view_count", new f.u.v.c.a("view_count", "INTEGER", true, 0, null, 1));
                _columnsVideo.put("published_at", new f.u.v.c.a("published_at", "INTEGER", true, 0, null, 1));
                // The foreign-key and index sets are empty because no CREATE statement declares
                // any. Adding one in a() requires a matching entry here, or this check fails.
                final HashSet<f.u.v.c.b> _foreignKeysVideo = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesVideo = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoVideo = new f.u.v.c("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
                final f.u.v.c _existingVideo = f.u.v.c.a(_db, "video");
                if (!_infoVideo.equals(_existingVideo)) {
                    return new f.u.n.b(false, "video(com.lornelin.kpoppocket.data.Video).\n"
                            + " Expected:\n" + _infoVideo + "\n"
                            + " Found:\n" + _existingVideo);
                }
                final HashMap<String, f.u.v.c.a> _columnsDateModify = new HashMap<String, f.u.v.c.a>(2);
                _columnsDateModify.put("id", new f.u.v.c.a("id", "TEXT", true, 1, null, 1));
                _columnsDateModify.put("date_modified", new f.u.v.c.a("date_modified", "TEXT", true, 0, null, 1));
                final HashSet<f.u.v.c.b> _foreignKeysDateModify = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesDateModify = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoDateModify = new f.u.v.c("date_modify", _columnsDateModify, _foreignKeysDateModify, _indicesDateModify);
                final f.u.v.c _existingDateModify = f.u.v.c.a(_db, "date_modify");
                if (!_infoDateModify.equals(_existingDateModify)) {
                    return new f.u.n.b(false, "date_modify(com.lornelin.kpoppocket.data.DateModify).\n"
                            + " Expected:\n" + _infoDateModify + "\n"
                            + " Found:\n" + _existingDateModify);
                }
                final HashMap<String, f.u.v.c.a> _columnsAppUpdate = new HashMap<String, f.u.v.c.a>(8);
                _columnsAppUpdate.put("id", new f.u.v.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsAppUpdate.put("maintenance", new f.u.v.c.a("maintenance", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("maintenance_title", new f.u.v.c.a("maintenance_title", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("maintenance_desc", new f.u.v.c.a("maintenance_desc", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("version_code", new f.u.v.c.a("version_code", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("force_update", new f.u.v.c.a("force_update", "INTEGER", true, 0, null, 1));
                _columnsAppUpdate.put("update_title", new f.u.v.c.a("update_title", "TEXT", true, 0, null, 1));
                _columnsAppUpdate.put("update_desc", new f.u.v.c.a("update_desc", "TEXT", true, 0, null, 1));
                final HashSet<f.u.v.c.b> _foreignKeysAppUpdate = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesAppUpdate = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoAppUpdate = new f.u.v.c("app_update", _columnsAppUpdate, _foreignKeysAppUpdate, _indicesAppUpdate);
                final f.u.v.c _existingAppUpdate = f.u.v.c.a(_db, "app_update");
                if (!_infoAppUpdate.equals(_existingAppUpdate)) {
                    return new f.u.n.b(false, "app_update(com.lornelin.kpoppocket.data.AppUpdate).\n"
                            + " Expected:\n" + _infoAppUpdate + "\n"
                            + " Found:\n" + _existingAppUpdate);
                }
                final HashMap<String, f.u.v.c.a> _columnsFcmToken = new HashMap<String, f.u.v.c.a>(4);
                _columnsFcmToken.put("id", new f.u.v.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsFcmToken.put("token", new f.u.v.c.a("token", "TEXT", true, 0, null, 1));
                _columnsFcmToken.put("instance_id", new f.u.v.c.a("instance_id", "TEXT", true, 0, null, 1));
                _columnsFcmToken.put("is_inserted", new f.u.v.c.a("is_inserted", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.v.c.b> _foreignKeysFcmToken = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesFcmToken = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoFcmToken = new f.u.v.c("fcm_token", _columnsFcmToken, _foreignKeysFcmToken, _indicesFcmToken);
                final f.u.v.c _existingFcmToken = f.u.v.c.a(_db, "fcm_token");
                if (!_infoFcmToken.equals(_existingFcmToken)) {
                    return new f.u.n.b(false, "fcm_token(com.lornelin.kpoppocket.data.FcmToken).\n"
                            + " Expected:\n" + _infoFcmToken + "\n"
                            + " Found:\n" + _existingFcmToken);
                }
                final HashMap<String, f.u.v.c.a> _columnsLaunchCount = new HashMap<String, f.u.v.c.a>(2);
                _columnsLaunchCount.put("id", new f.u.v.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsLaunchCount.put("count", new f.u.v.c.a("count", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.v.c.b> _foreignKeysLaunchCount = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesLaunchCount = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoLaunchCount = new f.u.v.c("launch_count", _columnsLaunchCount, _foreignKeysLaunchCount, _indicesLaunchCount);
                final f.u.v.c _existingLaunchCount = f.u.v.c.a(_db, "launch_count");
                if (!_infoLaunchCount.equals(_existingLaunchCount)) {
                    return new f.u.n.b(false, "launch_count(com.lornelin.kpoppocket.data.LaunchCount).\n"
                            + " Expected:\n" + _infoLaunchCount + "\n"
                            + " Found:\n" + _existingLaunchCount);
                }
                final HashMap<String, f.u.v.c.a> _columnsSetting = new HashMap<String, f.u.v.c.a>(4);
                _columnsSetting.put("id", new f.u.v.c.a("id", "TEXT", true, 1, null, 1));
                _columnsSetting.put("title", new f.u.v.c.a("title", "TEXT", true, 0, null, 1));
                _columnsSetting.put("value", new f.u.v.c.a("value", "TEXT", true, 0, null, 1));
                _columnsSetting.put("icon", new f.u.v.c.a("icon", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.v.c.b> _foreignKeysSetting = new HashSet<f.u.v.c.b>(0);
                final HashSet<f.u.v.c.d_2> _indicesSetting = new HashSet<f.u.v.c.d_2>(0);
                final f.u.v.c _infoSetting = new f.u.v.c("setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
                final f.u.v.c _existingSetting = f.u.v.c.a(_db, "setting");
                if (!_infoSetting.equals(_existingSetting)) {
                    return new f.u.n.b(false, "setting(com.lornelin.kpoppocket.data.Setting).\n"
                            + " Expected:\n" + _infoSetting + "\n"
                            + " Found:\n" + _existingSetting);
                }
                return new f.u.n.b(true, null);
            }
        }, "c27f40cfdba09c6624d02701e2aad129", "324f25e205be7b6bd38ca56416088ee5");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context is rejected before the helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.w.a.f.d_2 sqliteOpenHelper = (f.w.a.f.d_2) configuration.a;
        return new f.w.a.f.c(context, name, _openHelper, false);
    }

    @Override
    public f_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new f_2(this, _shadowTablesMap, _viewTables, "video","date_modify","app_update","fcm_token","launch_count","setting");
    }

    /**
     * Each DAO getter uses the same double-checked pattern on a volatile field, locking on this
     * database. At most one instance is built per getter, and later calls return it without
     * locking. The class built does not always match the getter's name: for example, fcmTokenDao
     * builds a DateModifyDao and appUpdateDao builds a RecentVideoDao.
     */
    @Override
    public VideoQueryDao videoDao() {
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized(this) {
                if(_videoDao == null) {
                    _videoDao = new VideoQueryDaoImpl(this);
                }
                return _videoDao;
            }
        }
    }

    @Override
    public FcmTokenQueryDao fcmTokenDao() {
        if (_fcmTokenDao != null) {
            return _fcmTokenDao;
        } else {
            synchronized(this) {
                if(_fcmTokenDao == null) {
                    _fcmTokenDao = new DateModifyDao(this);
                }
                return _fcmTokenDao;
            }
        }
    }

    @Override
    public FcmTokenStore dateModifyDao() {
        if (_dateModifyDao != null) {
            return _dateModifyDao;
        } else {
            synchronized(this) {
                if(_dateModifyDao == null) {
                    _dateModifyDao = new FcmTokenDao(this);
                }
                return _dateModifyDao;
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
                    _settingDao = new SettingDao(this);
                }
                return _settingDao;
            }
        }
    }

    @Override
    public VideoDao appUpdateDao() {
        if (_appUpdateDao != null) {
            return _appUpdateDao;
        } else {
            synchronized(this) {
                if(_appUpdateDao == null) {
                    _appUpdateDao = new RecentVideoDao(this);
                }
                return _appUpdateDao;
            }
        }
    }
}
