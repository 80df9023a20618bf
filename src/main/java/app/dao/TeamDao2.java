package app.dao;

import app.mission.model.ReportForm;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.Set;

/**
 * The id- and set-keyed operations for ReportForm, plus missionId-keyed reads, deletes and
 * observation (...ByKey). The contract mirrors NoteDao.
 */
public interface TeamDao2 {
    Flow<ReportForm> observeById(String str);

    Flow<List<ReportForm>> observeAll();

    Flow<List<ReportForm>> observeByKey(String str);

    List<ReportForm> getAll();

    ReportForm getById(String str);

    List<ReportForm> getByIds(Set<String> set);

    List<ReportForm> findByKey(String str);

    void insertAll(List<ReportForm> list);

    void updateAll(List<ReportForm> list);

    void deleteById(String str);

    void deleteByKey(String str);

    void deleteByIds(Set<String> set);

    void deleteAll();

    void insert(ReportForm... reportFormArr);

    void update(ReportForm reportForm);

    Flow<List<ReportForm>> observeByIds(Set<String> set);
}
