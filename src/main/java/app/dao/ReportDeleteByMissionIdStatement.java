/*
 * Deletes every report_table row whose missionId equals the bound value, which may remove many
 * rows or none.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportDeleteByMissionIdStatement extends SharedSQLiteStatement {
    public ReportDeleteByMissionIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM report_table WHERE missionId = ?";
    }
}
