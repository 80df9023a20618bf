/*
 * Declares the cache layer for mission data: one accessor per entity type, each returning an
 * id-keyed Cache or a ListCache, plus a single clear for the whole set. Every Cache offers
 * one-shot and Flow reads by id, by id set or for all entities, and writes that insert, update,
 * remove or replace.
 */
package app.mission.common;

import java.util.List;
import java.util.Set;

import app.entity.data.Attachment;
import app.mission.model.LocationTrack;
import app.mission.model.Material;
import app.mission.model.Member;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.OfflineMapArea;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.mission.model.Task;
import app.mission.model.Team;
import kotlinx.coroutines.flow.Flow;

/**
 * One cache per entity type. Attachment and Mission use plain Cache, and the rest use ListCache.
 */
public interface DataCache {
    ListCache<Team> getRecords();
    ListCache<ReportForm> getReportForms();
    ListCache<Message> getMessages();
    void clear();
    ListCache<OfflineMapArea> getOfflineObroNor();
    ListCache<Material> getMaterials();
    ListCache<Member> getMembers();
    Cache<Attachment> getAttachments();
    Cache<Mission> getMissions();
    ListCache<LocationTrack> getLocationTracks();
    ListCache<Task> getTasks();
    ListCache<Report> getReports();

    /**
     * Entities are addressed by string id. Single and bulk reads each also have a Flow form.
     */
    public interface Cache<T> {
        List<T> getAll();
        T get(String id);
        void insert(T entity);
        void remove(String id);
        void removeAll(Set<String> ids);
        List<T> getAllByIds(Set<String> ids);
        /**
         * insertAll, replaceAll and setList take List<? extends T>, so a list of a subtype of T
         * can be passed directly.
         */
        void insertAll(List<? extends T> entities);
        Flow<List<T>> getAllFlow();
        void replaceAll(List<? extends T> entities);
        void update(T entity);
        Flow<List<T>> getAllFlowByIds(Set<String> ids);
        Flow<T> getFlow(String id);
    }

    /**
     * Adds lists stored under a string id next to the single-entity operations, with getListFlow
     * as the Flow form of getList.
     */
    public interface ListCache<T> extends Cache<T> {
        List<T> getList(String id);
        Flow<List<T>> getListFlow(String id);
        void setList(String id, List<? extends T> entities);
    }
}
