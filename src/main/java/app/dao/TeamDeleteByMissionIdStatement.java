package app.dao;

/**
 * Fixed SQL deleting every row whose missionId matches the one parameter.
 */
public final class TeamDeleteByMissionIdStatement extends c5.s_2 {
    public TeamDeleteByMissionIdStatement(final c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM team_table WHERE missionId = ?";
        return query;
    }
}
