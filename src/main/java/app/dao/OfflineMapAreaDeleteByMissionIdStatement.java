/*
 * Removes every offline_map_area_table row whose missionId equals the bound value, so one call can
 * delete several rows at once.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineMapAreaDeleteByMissionIdStatement extends SharedSQLiteStatement {
  public OfflineMapAreaDeleteByMissionIdStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM offline_map_area_table WHERE missionId = ?";
    return _query;
  }
}
