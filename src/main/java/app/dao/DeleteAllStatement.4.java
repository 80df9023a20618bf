package app.dao;

/**
 * Holds the SQL that empties offline_map_area_table. There is nothing to bind.
 */
public final class DeleteAllStatement extends c5.s_2 {
  public DeleteAllStatement(final c5.o_2 __db) {
    super(__db);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM offline_map_area_table";
    return _query;
  }
}
