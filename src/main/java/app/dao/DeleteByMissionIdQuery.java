/*
 * Supplies the fixed SQL for a shared, reusable statement that deletes every location_track_table
 * row whose missionId equals its single bound argument.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByMissionIdQuery extends SharedSQLiteStatement {
    public DeleteByMissionIdQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM location_track_table WHERE missionId = ?";
        return _query;
    }
}
