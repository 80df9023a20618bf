package app.dao;

import app.mission.model.ReportForm;
import ag.d_2;

import java.util.List;
import java.util.Set;

/**
 * The id- and set-keyed operations for ReportForm, plus parentId-keyed reads, deletes and
 * observation. The contract mirrors NoteDao.
 */
public interface TeamDao2 {

    public void insert(ReportForm... items);

    public void insertAll(List<ReportForm> items);

    public void update(ReportForm item);

    public void updateAll(List<ReportForm> items);

    public void deleteById(String id);

    public void deleteByIds(Set<String> ids);

    public void deleteAll();

    public d_2<ReportForm> observeById(String id);

    public d_2<List<ReportForm>> observeAll();

    public List<ReportForm> getAll();

    public ReportForm getById(String id);

    public List<ReportForm> getByIds(Set<String> ids);

    public d_2<List<ReportForm>> observeByIds(Set<String> ids);

    public List<ReportForm> getByParentId(String parentId);

    public void deleteByParentId(String parentId);

    public d_2<List<ReportForm>> observeByParentId(String parentId);
}
