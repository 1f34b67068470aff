/*
 * Writes lists of videos into the video table in one transaction; its public db is what
 * RecentVideoDao_Query reads through.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lornelin.kpoppocket.data.Video;

import java.util.List;

public final class RecentVideoDao implements VideoQueryDao, VideoDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<Video> videoInsertionAdapter;

    public RecentVideoDao(RoomDatabase db) {
        this.db = db;
        this.videoInsertionAdapter = new EntityInsertionAdapter<Video>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a refreshed video overwrite its stored row when the two clash on
                // a unique key.
                return "INSERT OR REPLACE INTO `video` (`video_id`,`title`,`thumbnail`,`view_count`,`published_at`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Video value) {
                stmt.bindString(1, value.videoId);
                stmt.bindString(2, value.title);
                stmt.bindString(3, value.thumbnail);
                stmt.bindLong(4, value.viewCount);
                // Stored as epoch milliseconds; RecentVideoDao_Query rebuilds a Calendar from this
                // number.
                stmt.bindLong(5, value.publishedAt.getTimeInMillis());
            }
        };
    }

    @Override
    public void insert(List<Video> videos) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All rows or none: a throwing bind, such as a null title, rolls back the whole list;
            // an empty list commits nothing.
            videoInsertionAdapter.insert(videos);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
