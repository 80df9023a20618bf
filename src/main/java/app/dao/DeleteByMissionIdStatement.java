/*
 * Supplies Room with a reusable compiled statement that deletes every material_table row whose
 * missionId equals its one bound parameter.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByMissionIdStatement extends SharedSQLiteStatement {
    public DeleteByMissionIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM material_table WHERE missionId = ?";
    }
}
