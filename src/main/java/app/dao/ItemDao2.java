package app.dao;

import app.mission.model.OfflineMapArea;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.Set;

/**
 * Same operations as the mission DAO but for OfflineMapArea. It adds lookup, delete and
 * observation keyed by missionId (the ...ByKey methods).
 */
public interface ItemDao2 {
    void insert(OfflineMapArea... offlineAreas);

    void update(OfflineMapArea offlineArea);

    void deleteById(String offlineAreaId);

    void deleteByIds(Set<String> offlineAreaIds);

    void deleteByKey(String missionId);

    void deleteAll();

    Flow<OfflineMapArea> observeById(String offlineAreaId);

    Flow<List<OfflineMapArea>> observeAll();

    OfflineMapArea getById(String offlineAreaId);

    List<OfflineMapArea> getByIds(Set<String> offlineAreaIds);

    Flow<List<OfflineMapArea>> observeByIds(Set<String> offlineAreaIds);

    Flow<List<OfflineMapArea>> observeByKey(String missionId);

    List<OfflineMapArea> findByKey(String missionId);

    List<OfflineMapArea> getAll();

    void insertAll(List<OfflineMapArea> offlineAreas);

    void updateAll(List<OfflineMapArea> offlineAreas);
}
