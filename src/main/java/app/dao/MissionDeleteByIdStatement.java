/*
 * Deletes one mission_table row by id; the caller binds the id to the placeholder before running
 * the shared statement.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MissionDeleteByIdStatement extends SharedSQLiteStatement {
    public MissionDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM mission_table WHERE id = ?";
        return _query;
    }
}
