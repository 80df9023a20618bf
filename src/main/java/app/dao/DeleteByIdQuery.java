/*
 * Shared one-argument statement deleting attachment_table rows whose id equals the bound value;
 * AttachmentDaoImpl.deleteById binds that value.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteByIdQuery extends SharedSQLiteStatement {
  public DeleteByIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM attachment_table WHERE id = ?";
  }
}
