package app.dao;

/**
 * Fixed SQL deleting the row, if any, whose id matches the one parameter.
 */
public final class TeamDeleteByIdStatement extends c5.s_2 {
    public TeamDeleteByIdStatement(final c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM team_table WHERE id = ?";
        return query;
    }
}
