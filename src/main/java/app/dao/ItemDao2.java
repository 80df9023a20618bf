package app.dao;

import app.mission.model.OfflineMapArea;
import ag.d_2;

import java.util.List;
import java.util.Set;

/**
 * Same operations as the mission DAO but for OfflineMapArea. It adds lookup, delete and
 * observation keyed by parentId instead of by id.
 */
public interface ItemDao2 {

    public void insert(OfflineMapArea... items);

    public void insertAll(List<OfflineMapArea> items);

    public void update(OfflineMapArea item);

    public void updateAll(List<OfflineMapArea> items);

    public void deleteById(String id);

    public void deleteByIds(Set<String> ids);

    public void deleteAll();

    public d_2<OfflineMapArea> observeById(String id);

    public d_2<List<OfflineMapArea>> observeAll();

    public List<OfflineMapArea> getAll();

    public OfflineMapArea getById(String id);

    public List<OfflineMapArea> getByIds(Set<String> ids);

    public d_2<List<OfflineMapArea>> observeByIds(Set<String> ids);

    public List<OfflineMapArea> getByParentId(String parentId);

    public void deleteByParentId(String parentId);

    public d_2<List<OfflineMapArea>> observeByParentId(String parentId);
}
