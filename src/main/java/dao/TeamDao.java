/*
 * Team access in three groups: writes, one-shot reads, and observe methods that return a Flow.
 * Reads and deletes select by one id, a set of ids, a mission id, or every row.
 */
package dao;

import app.mission.model.Team;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.Flow;

/**
 * Teams in team_table, keyed by id and grouped by missionId; implemented by app.dao.TeamDaoImpl.
 */
public interface TeamDao {
    void insert(Team... items);

    void insertAll(List<Team> teams);

    void update(Team team);

    void updateAll(List<Team> teams);

    void deleteById(String id);

    /**
     * Removes every team of one mission in a single call, unlike deleteByIds.
     */
    void deleteByMissionId(String missionId);

    void deleteByIds(Set<String> ids);

    void deleteAll();

    Team getById(String id);

    List<Team> getByIds(Set<String> ids);

    List<Team> getByMissionId(String missionId);

    List<Team> getAll();

    Flow<Team> observeById(String id);

    Flow<List<Team>> observeAll();

    Flow<List<Team>> observeByMissionId(String missionId);

    Flow<List<Team>> observeByIds(Set<String> ids);
}
