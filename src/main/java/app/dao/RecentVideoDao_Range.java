package app.dao;

import androidx.room.RoomSQLiteQuery;

public final class RecentVideoDao_Range extends RecentVideoDao_Query {
    public RecentVideoDao_Range(RecentVideoDao dao, RoomSQLiteQuery statement) {
        super(dao, statement);
    }
}
