/*
 * Declares the data-access contract for Material records: blocking lookups by name, name set or
 * id, bulk inserts, single and bulk updates, several kinds of delete, and kotlinx Flow observers
 * that stream one record, a name-filtered list or every record.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.Material;

import java.util.List;
import java.util.Set;

public interface ItemDao {
    void delete(Material... entities);

    void update(Material entity);

    void deleteAll();

    void deleteByName(String name);

    void removeByName(String missionId);

    void deleteByNames(Set<String> names);

    List<Material> findByName(String missionId);

    List<Material> findByNames(Set<String> missionIds);

    List<Material> getAll();

    Material getById(String id);

    void insertAll(List<Material> entities);

    void updateAll(List<Material> entities);

    Flow<Material> observeByName(String id);

    Flow<List<Material>> observeByNames(Set<String> names);

    Flow<List<Material>> observeAll();

    Flow<List<Material>> observeListByName(String missionId);
}
