/*
 * Supplies the delete-by-mission SQL as a shared Room statement; TeamDaoImpl binds missionId at
 * index 1, and every matching team is removed.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeamDeleteByMissionIdStatement extends SharedSQLiteStatement {
    public TeamDeleteByMissionIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM team_table WHERE missionId = ?";
        return query;
    }
}
