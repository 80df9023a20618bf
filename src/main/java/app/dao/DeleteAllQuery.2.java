package app.dao;

/**
 * Deletes every row of location_track_table and takes no parameters.
 */
public final class DeleteAllQuery extends c5.s_2 {
    public DeleteAllQuery(c5.o_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        String _query = "DELETE FROM location_track_table";
        return _query;
    }
}
