/*
 * Deletes report_table rows whose id equals the value bound to the placeholder; no match deletes
 * nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportDeleteByIdStatement extends SharedSQLiteStatement {
    public ReportDeleteByIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM report_table WHERE id = ?";
    }
}
