package app.dao;

/**
 * Shared delete for every track of one mission; the single ? takes missionId.
 */
public final class DeleteByMissionIdQuery extends c5.s_2 {
    public DeleteByMissionIdQuery(c5.o_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        String _query = "DELETE FROM location_track_table WHERE missionId = ?";
        return _query;
    }
}
