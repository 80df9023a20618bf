/*
 * Supplies the fixed statement that deletes every row in message_table, which deleteAll acquires,
 * runs and releases.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteAllStatement extends SharedSQLiteStatement {
    public MessageDeleteAllStatement(RoomDatabase _db) {
        super(_db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM message_table";
    }
}
