/*
 * Shared compiled statement that deletes every task_table row whose missionId equals its single
 * argument, bound at index 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByMissionStatement extends SharedSQLiteStatement {
    public DeleteByMissionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM task_table WHERE missionId = ?";
    }
}
