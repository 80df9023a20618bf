package app.dao;

/**
 * Deletes every report_table row whose missionId equals the single bound parameter.
 */
public final class DeleteByMissionIdStatement extends c5.s_2 {
    public DeleteByMissionIdStatement(c5.o_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM report_table WHERE missionId = ?";
    }
}
