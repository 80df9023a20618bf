package app.dao;

/**
 * Deletes every row of report_table; it takes no bound parameters.
 */
public final class DeleteAllStatement extends c5.s_2 {
    public DeleteAllStatement(c5.o_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM report_table";
    }
}
