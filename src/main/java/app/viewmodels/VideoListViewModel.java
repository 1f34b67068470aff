/*
 * Serves video lists driven by state kept in SavedStateHandle, so the lists survive process
 * recreation. setFilter stores a Filter under the FILTER key. switchMap turns each new filter into
 * a Room-backed LiveData chosen by filter type and drops the previous source. A separate QUERY key
 * feeds a search list the same way, and CURRENT_LIST_CHANGED is exposed read-only with false as
 * its start value.
 */
package app.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.dao.RecentVideoDao;
import app.dao.RecentVideoDao_All;
import app.dao.RecentVideoDao_Popular;
import app.dao.RecentVideoDao_Query;
import app.dao.RecentVideoDao_Range;
import app.repository.VideoRepository;

import com.lornelin.kpoppocket.data.Filter;
import com.lornelin.kpoppocket.data.Video;

import java.util.List;

public final class VideoListViewModel extends ViewModel {
    private static final String SAVED_FILTER = "FILTER";
    private static final String SAVED_CURRENT_LIST_CHANGED = "CURRENT_LIST_CHANGED";
    private static final String SAVED_QUERY = "QUERY";

    public final VideoRepository recentRepository;
    public final SavedStateHandle savedStateHandle;
    public final LiveData<List<Video>> videos;
    public final LiveData<Boolean> isCurrentListChanged;
    public final LiveData<List<Video>> queryResults;

    public VideoListViewModel(VideoRepository recentRepository, SavedStateHandle savedStateHandle) {
        super();
        this.recentRepository = recentRepository;
        this.savedStateHandle = savedStateHandle;
        // Until a filter is saved, the default has type "2021", which no case matches, so the year
        // query runs for 2021.
        MutableLiveData<Filter> filterLiveData = savedStateHandle.getLiveData(SAVED_FILTER, new Filter("2021", null, null, null, 14));
        // Picks the video query that matches the filter type; any other type is treated as a publication year.
        Function<Filter, LiveData<List<Video>>> filterToVideos = new Function<Filter, LiveData<List<Video>>>() {
            @Override
            public LiveData<List<Video>> apply(Filter filter) {
                switch (filter.type) {
                    case "SEARCH":
                        return recentRepository.search(filter.query, filter.excludedVideoId);
                    case "ALL_TIME":
                        {
                            String excludedVideoId = filter.excludedVideoId;
                            RecentVideoDao dao = (RecentVideoDao) recentRepository.database.videoDao();
                            // NOT IN(?) with one bound string excludes at most the single video id
                            // given; results are the 500 most viewed.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE video_id NOT IN(?) ORDER BY view_count DESC LIMIT 500",
                                    1);
                            statement.bindString(1, excludedVideoId);
                            // The LiveData reruns the query whenever the video table is
                            // invalidated; false means the query is not wrapped in a transaction.
                            return dao.db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new RecentVideoDao_All(dao, statement));
                        }
                    case "2008-2012":
                        {
                            String excludedVideoId = filter.excludedVideoId;
                            RecentVideoDao dao = (RecentVideoDao) recentRepository.database.videoDao();
                            // published_at is divided by 1000 because unixepoch expects seconds,
                            // so the column holds milliseconds; strftime then yields a four-digit
                            // year string.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE strftime('%Y', datetime(published_at/1000, 'unixepoch')) BETWEEN ? AND ? AND video_id NOT IN(?) ORDER BY published_at DESC LIMIT 500",
                                    3);
                            // BETWEEN compares the year strings as text, which orders four-digit
                            // years correctly: '2010' matches, '2013' does not.
                            statement.bindString(1, "2008");
                            statement.bindString(2, "2012");
                            statement.bindString(3, excludedVideoId);
                            return dao.db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new RecentVideoDao_Range(dao, statement));
                        }
                    case "TYPE_POPULAR":
                        {
                            String excludedVideoId = filter.excludedVideoId;
                            RecentVideoDao dao = (RecentVideoDao) recentRepository.database.videoDao();
                            // Popular is fixed to videos published in 2020, ranked by view_count
                            // rather than date.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE strftime('%Y', datetime(published_at/1000, 'unixepoch')) = '2020' AND video_id NOT IN(?) ORDER BY view_count DESC LIMIT 500",
                                    1);
                            statement.bindString(1, excludedVideoId);
                            return dao.db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new RecentVideoDao_Popular(dao, statement));
                        }
                    default:
                        break;
                }
                // E.g. type "2019" binds '2019' and keeps only rows whose converted published_at
                // year is 2019, newest first.
                String year = filter.type;
                String excludedVideoId = filter.excludedVideoId;
                RecentVideoDao dao = (RecentVideoDao) recentRepository.database.videoDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE strftime('%Y', datetime(published_at/1000, 'unixepoch')) = ? AND video_id NOT IN(?) ORDER BY published_at DESC LIMIT 500",
                        2);
                statement.bindString(1, year);
                statement.bindString(2, excludedVideoId);
                return dao.db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new RecentVideoDao_Query(dao, statement));
            }
        };
        // Each filter change makes switchMap stop observing the old query LiveData and forward the
        // new one.
        videos = Transformations.switchMap(filterLiveData, filterToVideos);
        isCurrentListChanged = savedStateHandle.getLiveData(SAVED_CURRENT_LIST_CHANGED, Boolean.FALSE);
        // Read without a default, so queryResults emits nothing until a QUERY value is saved.
        MutableLiveData<String> queryLiveData = savedStateHandle.<String>getLiveData(SAVED_QUERY);
        Function<String, LiveData<List<Video>>> queryToVideos = new Function<String, LiveData<List<Video>>>() {
            @Override
            public LiveData<List<Video>> apply(String query) {
                return recentRepository.search(query, "");
            }
        };
        queryResults = Transformations.switchMap(queryLiveData, queryToVideos);
    }

    public final void setFilter(Filter filter) {
        // Writing through the handle updates filterLiveData, which makes switchMap swap in the
        // query for the new filter, and keeps the filter for recreation.
        savedStateHandle.set(SAVED_FILTER, filter);
    }
}
