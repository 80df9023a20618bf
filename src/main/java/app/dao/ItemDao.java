package app.dao;

import ag.d_2;
import app.mission.model.Material;

import java.util.List;
import java.util.Set;

/**
 * Each blocking getter has an observe counterpart with the same filter. The by-names variants take
 * a Set, so no name is passed twice.
 */
public interface ItemDao {
    List<Material> getAll();

    Material getByName(String name);

    void deleteByName(String name);

    void deleteByNames(Set<String> names);

    List<Material> getByNames(Set<String> names);

    void deleteAll();

    void insertAll(List<Material> materials);

    void updateAll(List<Material> materials);

    List<Material> findByName(String name);

    void removeByName(String name);

    void delete(Material... materials);

    void deleteOne(Material del);

    d_2<List<Material>> observeListByName(String name);

    d_2<Material> observeByName(String name);

    d_2<List<Material>> observeAll();

    d_2<List<Material>> observeByNames(Set<String> names);
}
