/*
 * Keeps one launch count in launch_count through Room with blocking calls: getCount reads the
 * first row and insert replaces it inside a transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.LaunchCount;

/**
 * launch_count holds one row: every insert writes id 1.
 */
public final class LaunchCountDaoImpl implements LaunchCountDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<LaunchCount> launchCountInsertionAdapter;

    public LaunchCountDaoImpl(RoomDatabase db) {
        this.db = db;
        this.launchCountInsertionAdapter = new EntityInsertionAdapter<LaunchCount>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `launch_count` (`id`,`count`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LaunchCount value) {
                stmt.bindLong(1, 1);
                // Example: insert(LaunchCount(3)) writes (1, 3) over the stored (1, 2); the id
                // column is never read back.
                stmt.bindLong(2, value.getCount());
            }
        };
    }

    @Override
    public LaunchCount getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM launch_count", 0);
        // Throws if called inside an open suspending transaction, where this blocking query is not
        // allowed.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final LaunchCount _result;
            if (_cursor.moveToFirst()) {
                _result = new LaunchCount(_cursor.getInt(_cursorIndexOfCount));
            } else {
                // An empty table, as before the first insert, yields null rather than zero.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement returns to Room's pool only after the cursor is closed, even when a
            // column lookup throws.
            _statement.release();
        }
    }

    @Override
    public void insert(LaunchCount launchCount) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            launchCountInsertionAdapter.insert(launchCount);
            // Without this call endTransaction rolls the write back, so an exception in the insert
            // leaves the old count.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
