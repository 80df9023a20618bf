package app.dao;

/**
 * SQL for deleteAll. It has no placeholders and removes every row.
 */
public final class DeleteAllStatement extends c5.s_2 {
    public DeleteAllStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM task_table";
    }
}
