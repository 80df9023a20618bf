/*
 * Deletes all rows of report_table through one argument-free statement that is prepared once and
 * reused.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportDeleteAllStatement extends SharedSQLiteStatement {
    public ReportDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM report_table";
    }
}
