package app.dao;

/**
 * Holds the fixed delete-by-id SQL. deleteById binds its single parameter at index 1 and hands the
 * statement back after use.
 */
public final class DeleteByIdStatement extends c5.s_2 {
    public DeleteByIdStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM mission_table WHERE id = ?";
        return _query;
    }
}
