/*
 * Clears offline_map_area_table of every row using one statement that SharedSQLiteStatement
 * compiles once and reuses on later calls.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineMapAreaDeleteAllStatement extends SharedSQLiteStatement {
  public OfflineMapAreaDeleteAllStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM offline_map_area_table";
    return _query;
  }
}
