/*
 * Empties material_table through one statement that Room's SharedSQLiteStatement prepares once and
 * hands out for reuse.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MaterialDeleteAllStatement extends SharedSQLiteStatement {
    public MaterialDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM material_table";
    }
}
