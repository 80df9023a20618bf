/*
 * Deletes the material_table row whose id equals the value bound to the placeholder; an unknown id
 * changes nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MaterialDeleteByIdStatement extends SharedSQLiteStatement {
    public MaterialDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM material_table WHERE id = ?";
    }
}
