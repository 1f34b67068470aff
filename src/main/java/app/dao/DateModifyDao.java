/*
 * Reads and replaces rows of the date_modify table one at a time through Room, blocking the
 * calling thread. getDateModify binds the id into a pooled query and maps the first row back to a
 * DateModify; insert runs the insertion adapter inside its own transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lornelin.kpoppocket.data.DateModify;

public final class DateModifyDao implements DateModifyQueryDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<DateModify> dateModifyInsertionAdapter;

    public DateModifyDao(RoomDatabase db) {
        this.db = db;
        this.dateModifyInsertionAdapter = new EntityInsertionAdapter<DateModify>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a new row that clashes with a stored one on a unique key overwrites
                // it instead of failing.
                return "INSERT OR REPLACE INTO `date_modify` (`id`,`date_modified`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DateModify value) {
                // The DateModify's name goes into the id column, and getDateModify passes id back
                // as the first constructor argument; a null in either field makes the bind throw.
                stmt.bindString(1, value.name);
                stmt.bindString(2, value.dateModified);
            }
        };
    }

    @Override
    public DateModify getDateModify(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM date_modify WHERE id = ?", 1);
        _statement.bindString(1, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final DateModify _result;
            if (_cursor.moveToFirst()) {
                _result = new DateModify(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfDateModified));
            } else {
                // No row with that id yields null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query to Room; it must not be used after this.
            _statement.release();
        }
    }

    @Override
    public void insert(DateModify dateModify) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            dateModifyInsertionAdapter.insert(dateModify);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
