/*
 * Maps every row of the caller's query on the video table to a Video, in cursor order, each time
 * call runs.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lornelin.kpoppocket.data.Video;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a video query on each invalidation of the video table and maps its rows to Video. The
 * statement is reused by every run, so it is released only when this callable is collected.
 */
public class RecentVideoDao_Query implements Callable<List<Video>> {
    /**
     * Only its db is used, so the query runs on the same database the videos are written to.
     */
    public final RecentVideoDao dao;

    public final RoomSQLiteQuery statement;

    public RecentVideoDao_Query(RecentVideoDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Video> call() throws Exception {
        // Blocking read on the calling thread; the cursor is closed in finally even if a column is
        // missing.
        final Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
            // Sized from the row count; a query with no rows returns an empty list, never null.
            final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A new Calendar per row, in the device's default time zone, so no two Videos
                // share a mutable date.
                final Calendar _tmpPublishedAt = Calendar.getInstance();
                _tmpPublishedAt.setTimeInMillis(_cursor.getLong(_cursorIndexOfPublishedAt));
                _result.add(new Video(_cursor.getString(_cursorIndexOfVideoId), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfThumbnail), _cursor.getLong(_cursorIndexOfViewCount), _tmpPublishedAt));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs when the garbage collector reclaims this object, returning the statement to Room's
        // pool.
        statement.release();
    }
}
