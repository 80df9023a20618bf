package app.dao;

/**
 * Fixed SQL deleting every team row; takes no parameters.
 */
public final class TeamDeleteAllStatement extends c5.s_2 {
    public TeamDeleteAllStatement(final c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM team_table";
        return query;
    }
}
