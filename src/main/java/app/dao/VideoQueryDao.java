package app.dao;

/**
 * Read side of the video table. The queries are built by their callers and run through
 * RecentVideoDao_Query on RecentVideoDao.db.
 */
public interface VideoQueryDao {
}
