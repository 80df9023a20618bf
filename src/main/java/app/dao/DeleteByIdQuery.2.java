package app.dao;

/**
 * Deletes the track whose id equals the single ? parameter.
 */
public final class DeleteByIdQuery extends c5.s_2 {
    public DeleteByIdQuery(c5.o_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        String _query = "DELETE FROM location_track_table WHERE id = ?";
        return _query;
    }
}
