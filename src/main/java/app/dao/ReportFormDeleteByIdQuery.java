/*
 * Deletes report_form_table rows whose id equals the value bound to the placeholder; an id with no
 * row leaves the table unchanged.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportFormDeleteByIdQuery extends SharedSQLiteStatement {
    public ReportFormDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM report_form_table WHERE id = ?";
    }
}
