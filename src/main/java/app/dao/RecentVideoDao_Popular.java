/*
 * Behaves exactly as RecentVideoDao_Query with the statement its caller supplies.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;

public final class RecentVideoDao_Popular extends RecentVideoDao_Query {
    public RecentVideoDao_Popular(RecentVideoDao dao, RoomSQLiteQuery statement) {
        super(dao, statement);
    }
}
