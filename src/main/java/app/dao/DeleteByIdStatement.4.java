package app.dao;

/**
 * Holds the delete-by-id SQL. Its one placeholder is bound at index 1 by the caller.
 */
public final class DeleteByIdStatement extends c5.s_2 {
  public DeleteByIdStatement(final c5.o_2 __db) {
    super(__db);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM offline_map_area_table WHERE id = ?";
    return _query;
  }
}
