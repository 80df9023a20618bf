package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that deletes every form whose missionId is bound at position 1.
 */
public final class DeleteByMissionIdQuery extends SharedSQLiteStatement {
    public DeleteByMissionIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM report_form_table WHERE missionId = ?";
    }
}
