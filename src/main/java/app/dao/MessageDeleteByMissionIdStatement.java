/*
 * Supplies the fixed statement deleting every message_table row with the missionId bound into its
 * single placeholder, used by deleteByMissionId.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteByMissionIdStatement extends SharedSQLiteStatement {
    public MessageDeleteByMissionIdStatement(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM message_table WHERE missionId = ?";
    }
}
