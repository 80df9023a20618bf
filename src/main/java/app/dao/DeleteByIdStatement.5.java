package app.dao;

/**
 * Deletes the report_table rows whose id equals the single bound parameter.
 */
public final class DeleteByIdStatement extends c5.s_2 {
    public DeleteByIdStatement(c5.o_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM report_table WHERE id = ?";
    }
}
