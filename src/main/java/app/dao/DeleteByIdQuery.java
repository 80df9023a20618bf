package app.dao;

import app.concurrent.RoomDatabase;
import app.concurrent.SharedSQLiteStatement;

/**
 * Takes one argument at index 1; a NULL id matches no row.
 */
public final class DeleteByIdQuery extends SharedSQLiteStatement {
  public DeleteByIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM attachment_table WHERE id = ?";
  }
}
