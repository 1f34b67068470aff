/*
 * Builds the title search by hand on Room's pooled query statement and the DAO's query class,
 * wrapped in live data from the invalidation tracker.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.dao.RecentVideoDao
import app.dao.RecentVideoDao_Query
import com.lornelin.kpoppocket.data.AppDatabase
import com.lornelin.kpoppocket.data.Video

class VideoRepository(@JvmField val database: AppDatabase) {
    // Videos whose title contains the query, without the excluded one, newest first. The list is
    // queried again each time the video table changes.
    fun search(query: String, excludedVideoId: String): LiveData<List<Video>> {
        val dao = database.videoDao() as RecentVideoDao
        // Both arguments are bound as strings. An empty query matches every non-null title, giving
        // up to 500 videos.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM video WHERE title LIKE '%' || ? || '%' AND video_id NOT IN(?) ORDER BY published_at DESC LIMIT 500",
            2
        )
        statement.bindString(1, query)
        statement.bindString(2, excludedVideoId)
        // false means the query does not run in a transaction.
        return dao.db.invalidationTracker.createLiveData(arrayOf("video"), false, RecentVideoDao_Query(dao, statement))
    }
}
