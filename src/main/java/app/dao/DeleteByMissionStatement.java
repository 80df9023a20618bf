package app.dao;

/**
 * SQL for deleteByMissionId, which binds missionId at position 1.
 */
public final class DeleteByMissionStatement extends c5.s_2 {
    public DeleteByMissionStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM task_table WHERE missionId = ?";
    }
}
