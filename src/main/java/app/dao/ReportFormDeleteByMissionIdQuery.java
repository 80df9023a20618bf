/*
 * Deletes all report_form_table rows whose missionId equals the bound value, so one call clears
 * every form tied to that mission.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportFormDeleteByMissionIdQuery extends SharedSQLiteStatement {
    public ReportFormDeleteByMissionIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM report_form_table WHERE missionId = ?";
    }
}
