/*
 * A Room statement that removes every row of session_info_table. As a shared statement it is
 * compiled once and lent out through acquire and release.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SessionInfoDeleteStatement extends SharedSQLiteStatement {
    public SessionInfoDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM session_info_table";
    }
}
