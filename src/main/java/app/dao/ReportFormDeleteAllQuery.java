/*
 * Deletes every row of report_form_table; the statement has no placeholders, so it runs as is each
 * time.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportFormDeleteAllQuery extends SharedSQLiteStatement {
    public ReportFormDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM report_form_table";
    }
}
