package app.dao;

/**
 * Has no placeholders; executing it removes every row from message_table.
 */
public final class MessageDeleteAllStatement extends c5.s_2 {
    public MessageDeleteAllStatement(c5.o_2 _db) {
        super(_db);
    }

    @Override
    public String b() {
        return "DELETE FROM message_table";
    }
}
