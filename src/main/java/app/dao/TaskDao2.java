package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.Task;

import java.util.List;
import java.util.Set;

/**
 * Each lookup comes in three forms: observe returns a Flow, get returns the current result, and
 * delete removes the same match.
 */
public interface TaskDao2 {
    List<Task> getAll();

    Task getById(String taskId);

    void deleteById(String taskId);

    void deleteByIds(Set<String> taskId);

    List<Task> getByIds(Set<String> taskId);

    void deleteAll();

    void insertAll(List<Task> tasks);

    void updateAll(List<Task> tasks);

    Flow<List<Task>> observeByIds(Set<String> taskIds);

    List<Task> getByMissionId(String missionId);

    void deleteByMissionId(String missionId);

    void insert(Task... tasks);

    void update(Task task);

    Flow<Task> observeById(String taskId);

    Flow<List<Task>> observeAll();

    Flow<List<Task>> observeByMissionId(String missionId);
}
