/*
 * Removes offline_map_area_table rows whose id equals the value bound to the placeholder; no match
 * leaves the table unchanged.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineMapAreaDeleteByIdStatement extends SharedSQLiteStatement {
  public OfflineMapAreaDeleteByIdStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM offline_map_area_table WHERE id = ?";
    return _query;
  }
}
