/*
 * Reads one settings row by id through Room, blocking the caller; the insertion adapter built here
 * writes whole rows with replace semantics.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lornelin.kpoppocket.data.Setting;

public final class SettingDao implements SettingQueryDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<Setting> settingInsertionAdapter;

    public SettingDao(RoomDatabase db) {
        this.db = db;
        this.settingInsertionAdapter = new EntityInsertionAdapter<Setting>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `setting` (`id`,`title`,`value`,`icon`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Setting value) {
                // Column order id, title, value, icon matches the query; icon is written as an
                // integer and getSetting reads it back with getInt. A null id, title or value
                // makes the bind throw.
                stmt.bindString(1, value.id);
                stmt.bindString(2, value.title);
                stmt.bindString(3, value.value);
                stmt.bindLong(4, value.icon);
            }
        };
    }

    @Override
    public Setting getSetting(String id) {
        // Acquired from Room's pool with one argument slot, filled by the id below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM setting WHERE id = ?", 1);
        _statement.bindString(1, id);
        // Refuses to run inside an open suspending transaction, where a blocking query is not
        // allowed.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final Setting _result;
            // If several rows matched, only the first would be used.
            if (_cursor.moveToFirst()) {
                _result = new Setting(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfValue), _cursor.getInt(_cursorIndexOfIcon));
            } else {
                // An unknown id gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, also when a column lookup throws.
            _statement.release();
        }
    }
}
