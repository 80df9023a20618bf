/*
 * Shared statement deleting log_item_table rows whose time is at or before the bound value, which
 * LogItemDaoImpl.deleteOlderThan supplies.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteOlderThanQuery extends SharedSQLiteStatement {
  public DeleteOlderThanQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM log_item_table WHERE time <= ?";
  }
}
