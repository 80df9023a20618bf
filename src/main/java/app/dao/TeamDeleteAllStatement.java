/*
 * Supplies the fixed SQL that empties team_table, as a shared Room statement that TeamDaoImpl
 * acquires and releases in deleteAll.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeamDeleteAllStatement extends SharedSQLiteStatement {
    public TeamDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM team_table";
        return query;
    }
}
