/*
 * Shared statement that deletes every row of attachment_table, which AttachmentDaoImpl.deleteAll
 * acquires and releases.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllQuery extends SharedSQLiteStatement {
  public DeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM attachment_table";
  }
}
