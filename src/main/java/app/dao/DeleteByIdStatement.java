package app.dao;

/**
 * SQL for deleteById, whose single placeholder is bound at position 1.
 */
public final class DeleteByIdStatement extends c5.s_2 {
    public DeleteByIdStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM task_table WHERE id = ?";
    }
}
