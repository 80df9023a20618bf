/*
 * Declares data operations on LocationTrack records. Records can be inserted or updated singly or
 * as a list, and looked up by id, mission id or a set of ids, with each lookup offered both as a
 * direct result and as a kotlinx Flow. Records can be deleted by mission id, id set, single id, or
 * all at once.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import app.mission.model.LocationTrack;

import java.util.List;
import java.util.Set;

public interface AttachmentDao {
    void insert(LocationTrack... locationTracks);

    void insertAll(List<LocationTrack> locationTracks);

    void update(LocationTrack locationTrack);

    void updateAll(List<LocationTrack> locationTracks);

    List<LocationTrack> getAll();

    Flow<List<LocationTrack>> getAllFlow();

    LocationTrack getById(String id);

    Flow<LocationTrack> getByIdFlow(String id);

    List<LocationTrack> getByMissionId(String missionId);

    Flow<List<LocationTrack>> getByMissionIdFlow(String missionId);

    List<LocationTrack> getByIds(Set<String> ids);

    Flow<List<LocationTrack>> getByIdsFlow(Set<String> ids);

    void deleteByMissionId(String missionId);

    void deleteByIds(Set<String> ids);

    void deleteAll();

    void deleteById(String id);
}
