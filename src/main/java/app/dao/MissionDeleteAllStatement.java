/*
 * Deletes all rows of mission_table; the statement takes no arguments, so nothing needs binding
 * before it runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MissionDeleteAllStatement extends SharedSQLiteStatement {
    public MissionDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM mission_table";
        return _query;
    }
}
