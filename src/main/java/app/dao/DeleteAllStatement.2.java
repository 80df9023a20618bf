package app.dao;

/**
 * Empties material_table entirely; the statement takes no bound arguments.
 */
public final class DeleteAllStatement extends c5.s_2 {
    public DeleteAllStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM material_table";
    }
}
