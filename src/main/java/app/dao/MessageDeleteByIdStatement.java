package app.dao;

/**
 * Deletes message_table rows whose id equals the value bound to slot one.
 */
public final class MessageDeleteByIdStatement extends c5.s_2 {
    public MessageDeleteByIdStatement(c5.o_2 _db) {
        super(_db);
    }

    @Override
    public String b() {
        return "DELETE FROM message_table WHERE id = ?";
    }
}
