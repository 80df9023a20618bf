package app.dao;

import app.flow.Flow;
import app.mission.model.LocationTrack;

import java.util.List;
import java.util.Set;

/**
 * Attachments are keyed by id and grouped by missionId. Most reads come in two forms: a direct
 * result and a Flow of the same query.
 */
public interface AttachmentDao {
    void insert(LocationTrack... attachments);

    List<LocationTrack> getByMissionId(String missionId);

    Flow<List<LocationTrack>> getByMissionIdFlow(String missionId);

    void deleteByMissionId(String missionId);

    List<LocationTrack> getByIds(Set<String> ids);

    Flow<List<LocationTrack>> getByIdsFlow(Set<String> ids);

    LocationTrack getById(String attachmentId);

    Flow<LocationTrack> getByIdFlow(String attachmentId);

    void deleteById(String attachmentId);

    void deleteByIds(Set<String> ids);

    void update(LocationTrack attachment);

    void updateAll(List<LocationTrack> attachments);

    void insertAll(List<LocationTrack> attachments);

    void deleteAll();

    Flow<List<LocationTrack>> getAllFlow();

    List<LocationTrack> getAll();
}
