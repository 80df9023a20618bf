/*
 * Supplies the delete-by-id SQL as a shared Room statement; TeamDaoImpl binds the one id argument
 * at index 1 before executing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeamDeleteByIdStatement extends SharedSQLiteStatement {
    public TeamDeleteByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM team_table WHERE id = ?";
        return query;
    }
}
