package app.dao;

import app.mission.model.Report;
import ag.d_2;

import java.util.List;
import java.util.Set;

/**
 * The id- and set-keyed operations for Report, plus parentId-keyed reads, deletes and observation.
 * Nothing here orders the results.
 */
public interface NoteDao {

    public void insert(Report... items);

    public void insertAll(List<Report> items);

    public void update(Report item);

    public void updateAll(List<Report> items);

    public void deleteById(String id);

    public void deleteByIds(Set<String> ids);

    public void deleteAll();

    public d_2<Report> observeById(String id);

    public d_2<List<Report>> observeAll();

    public List<Report> getAll();

    public Report getById(String id);

    public List<Report> getByIds(Set<String> ids);

    public d_2<List<Report>> observeByIds(Set<String> ids);

    public List<Report> getByParentId(String parentId);

    public void deleteByParentId(String parentId);

    public d_2<List<Report>> observeByParentId(String parentId);
}
