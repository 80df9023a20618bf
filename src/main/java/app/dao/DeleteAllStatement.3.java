package app.dao;

/**
 * There is no WHERE clause and no parameter, so every row of mission_table is removed.
 */
public final class DeleteAllStatement extends c5.s_2 {
    public DeleteAllStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM mission_table";
        return _query;
    }
}
