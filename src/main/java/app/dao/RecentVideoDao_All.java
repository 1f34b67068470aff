/*
 * Adds nothing to RecentVideoDao_Query; it runs whatever statement its creator binds.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;

public final class RecentVideoDao_All extends RecentVideoDao_Query {
    public RecentVideoDao_All(RecentVideoDao dao, RoomSQLiteQuery statement) {
        super(dao, statement);
    }
}
