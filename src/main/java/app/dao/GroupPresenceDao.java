package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.Message;

import java.util.List;
import java.util.Set;

/**
 * getById returns a single Message, while the mission lookups return lists, so one mission can
 * match several rows.
 */
public interface GroupPresenceDao {
    List<Message> getAll();

    Message getById(String id);

    void deleteById(String id);

    void deleteByIds(Set<String> ids);

    List<Message> getByIds(Set<String> ids);

    void deleteAll();

    void insertAll(List<Message> obj);

    void updateAll(List<Message> obj);

    Flow<List<Message>> observeByIds(Set<String> ids);

    List<Message> getByMissionId(String missionId);

    void deleteByMissionId(String missionId);

    void update(Message entity);

    void insert(Message... entity);

    Flow<Message> observeById(String id);

    Flow<List<Message>> observeAll();

    Flow<List<Message>> observeByMissionId(String missionId);
}
