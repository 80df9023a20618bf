package app.dao;

/**
 * Deletes the row whose id equals the bound value; null matches nothing.
 */
public final class DeleteByIdStatement extends c5.s_2 {
    public DeleteByIdStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM material_table WHERE id = ?";
    }
}
