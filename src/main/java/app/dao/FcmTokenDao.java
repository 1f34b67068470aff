/*
 * Stores and reads the token row in fcm_token through Room without blocking: each method hands a
 * Callable to CoroutinesRoom.execute, which runs it on Room's executor and resumes the caller with
 * the result. From Java a Kotlin suspend function takes a Continuation and returns Object, hence
 * these signatures. Reads run outside a transaction, inserts inside one.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.FcmToken;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * fcm_token holds one row: every insert writes id 1, replacing the stored token.
 */
public final class FcmTokenDao implements FcmTokenStore {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<FcmToken> fcmTokenInsertionAdapter;

    public FcmTokenDao(RoomDatabase db) {
        this.db = db;
        this.fcmTokenInsertionAdapter = new EntityInsertionAdapter<FcmToken>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `fcm_token` (`id`,`token`,`instance_id`,`is_inserted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FcmToken value) {
                stmt.bindLong(1, 1);
                // Column mapping: getToken to token, getDeviceId to instance_id and isSent to
                // is_inserted as 1 or 0; get reads them back in that order, and a null token or
                // device id makes the bind throw.
                stmt.bindString(2, value.getToken());
                stmt.bindString(3, value.getDeviceId());
                stmt.bindLong(4, value.isSent() ? 1 : 0);
            }
        };
    }

    @Override
    public Object get(Continuation<? super FcmToken> continuation) {
        // Acquired per call and released inside the callable after the read, so each get uses its
        // own pooled statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fcm_token", 0);
        // The false flag runs the read outside a transaction; the query has no WHERE, so only the
        // first row returned is used.
        return CoroutinesRoom.execute(db, false, new Callable<FcmToken>() {
            @Override
            public FcmToken call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
                    final int _cursorIndexOfIsInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inserted");
                    final FcmToken _result;
                    if (_cursor.moveToFirst()) {
                        // Example: a stored is_inserted of 1 reads back as true, 0 as false.
                        _result = new FcmToken(_cursor.getString(_cursorIndexOfToken), _cursor.getString(_cursorIndexOfInstanceId),
                                _cursor.getInt(_cursorIndexOfIsInserted) != 0);
                    } else {
                        // An empty table, as before any insert, gives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final FcmToken token, Continuation<? super Unit> continuation) {
        // The true flag makes Room run this on its transaction executor; the explicit begin and
        // end then commit or roll back the write as a whole.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    fcmTokenInsertionAdapter.insert(token);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }
}
