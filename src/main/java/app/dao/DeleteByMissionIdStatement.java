package app.dao;

/**
 * Deletes all rows with the bound missionId; null deletes nothing.
 */
public final class DeleteByMissionIdStatement extends c5.s_2 {
    public DeleteByMissionIdStatement(c5.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM material_table WHERE missionId = ?";
    }
}
