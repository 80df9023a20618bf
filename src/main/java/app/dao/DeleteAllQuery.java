package app.dao;

import app.concurrent.RoomDatabase;
import app.concurrent.SharedSQLiteStatement;

/**
 * Removes every attachment row; this statement takes no arguments.
 */
public final class DeleteAllQuery extends SharedSQLiteStatement {
  public DeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM attachment_table";
  }
}
