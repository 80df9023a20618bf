/*
 * Deletes the location_track_table row whose id matches the value bound to the single placeholder;
 * no match deletes nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationTrackDeleteByIdQuery extends SharedSQLiteStatement {
    public LocationTrackDeleteByIdQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM location_track_table WHERE id = ?";
        return _query;
    }
}
