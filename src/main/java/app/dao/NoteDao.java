package app.dao;

import app.mission.model.Report;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.Set;

/**
 * The id- and set-keyed operations for Report, plus missionId-keyed reads, deletes and observation (...ByKey).
 * Nothing here orders the results.
 */
public interface NoteDao {
    List<Report> getAll();

    void insert(Report... reports);

    void update(Report note);

    Flow<List<Report>> observeAll();

    Flow<Report> observeById(String id);

    Report getById(String id);

    void deleteById(String id);

    void deleteByIds(Set<String> reportIds);

    Flow<List<Report>> observeByIds(Set<String> reportIds);

    List<Report> getByIds(Set<String> reportIds);

    void deleteAll();

    void insertAll(List<Report> rows);

    void updateAll(List<Report> rows);

    void deleteByKey(String missionId);

    Flow<List<Report>> observeByKey(String key);

    List<Report> findByKey(String missionId);
}
