/*
 * Batch insert of videos; RecentVideoDao writes the whole list atomically.
 */
package app.dao;

import com.lornelin.kpoppocket.data.Video;

import java.util.List;

public interface VideoDao {
    void insert(List<Video> videos);
}
