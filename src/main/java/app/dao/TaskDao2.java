package app.dao;

import ag.d_2;
import app.mission.model.Task;

import java.util.List;
import java.util.Set;

/**
 * Each lookup comes in three forms: observe returns a d_2, get returns the current result, and
 * delete removes the same match.
 */
public interface TaskDao2 {
    void deleteAll();
    d_2<List<Task>> observeAll();
    List<Task> getAll();
    void insertAll(List<Task> tasks);
    void insertItem(Task task);
    void insertItems(Task... tasks);
    void updateAll(List<Task> tasks);

    d_2<List<Task>> observeByIds(Set<String> set);
    List<Task> getByIds(Set<String> set);
    void deleteByIds(Set<String> set);

    d_2<Task> observeById(String str);
    Task getById(String str);
    void deleteById(String str);

    d_2<List<Task>> observeByName(String str);
    List<Task> getAllByName(String str);
    void deleteByName(String str);
}
