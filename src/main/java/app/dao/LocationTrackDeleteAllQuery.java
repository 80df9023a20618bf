/*
 * Deletes every row of location_track_table as one SQL statement that Room's SharedSQLiteStatement
 * prepares once and reuses across calls.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationTrackDeleteAllQuery extends SharedSQLiteStatement {
    public LocationTrackDeleteAllQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM location_track_table";
        return _query;
    }
}
