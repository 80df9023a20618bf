package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.Mission;

import java.util.List;
import java.util.Set;

/**
 * Mission rows are addressed by id, one at a time or as a Set, which rules out duplicate ids in
 * one call.
 */
public interface LocationPresenceDao {
    void insertAll(List<Mission> items);

    void updateAll(List<Mission> items);

    void update(Mission item);

    void insert(Mission... items);

    void deleteById(String id);

    void deleteByIds(Set<String> ids);

    void deleteAll();

    Flow<List<Mission>> observeAll();

    List<Mission> getAll();

    Mission getById(String id);

    Flow<Mission> observeById(String id);

    List<Mission> getByIds(Set<String> ids);

    Flow<List<Mission>> observeByIds(Set<String> ids);
}
