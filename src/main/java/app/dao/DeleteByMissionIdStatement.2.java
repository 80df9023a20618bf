package app.dao;

/**
 * Holds the SQL that deletes every area of one mission. Index 1 takes the missionId.
 */
public final class DeleteByMissionIdStatement extends c5.s_2 {
  public DeleteByMissionIdStatement(final c5.o_2 __db) {
    super(__db);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM offline_map_area_table WHERE missionId = ?";
    return _query;
  }
}
