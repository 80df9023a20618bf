/*
 * Supplies the fixed statement deleting the message_table row whose id matches its single
 * placeholder; deleteById binds and runs it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteByIdStatement extends SharedSQLiteStatement {
    public MessageDeleteByIdStatement(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM message_table WHERE id = ?";
    }
}
