package app.cache.ui;

import com.esri.responder.architecture.database.impl.room.AppDatabase;
import com.esri.responder.elevenone.R;

import app.mission.common.DataCache;

import core.ActivityHolder;

import app.entity.data.Attachment;

import app.mission.model.LocationTrack;
import app.mission.model.Material;
import app.mission.model.Member;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.OfflineMapArea;
import model.OfflineMapAreaDao;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.mission.model.Task;

import tc.j_2;
import tc.t_2;

import app.text.d1_2;

/**
 * Each getter builds a new DAO wrapper on every call. The entity class passed in, not the getter's
 * name, decides which records it serves.
 */
public final class RoomResponderDatabase implements DataCache {
    public final AppDatabase database;
    public final cg.e_2 scope = (cg.e_2) o0.l_2.a(xc.f_2.a_2.a_3.c(xf.m0_2.b, bh.d0_2.b()));

    @Override
    public final DataCache.RecordsProvider<Material> getBookmarksProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Material.class);
    }

    @Override
    public final DataCache.RecordsProvider<Member> getChannelsProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Member.class);
    }

    @Override
    public final DataCache.RecordsProvider<Report> getDevicesProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Report.class);
    }

    @Override
    public final DataCache.RecordsProvider<Message> getGroupsProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Message.class);
    }

    @Override
    public final DataCache.RecordsProvider<OfflineMapArea> getJournalProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, OfflineMapArea.class);
    }

    @Override
    public final DataCache.RecordsProvider<ReportForm> getLocationsProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, ReportForm.class);
    }

    @Override
    public final DataCache.RecordsProvider<Task> getNotesProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Task.class);
    }

    @Override
    public final DataCache.RecordsProvider<OfflineMapAreaDao> getRecords() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, OfflineMapAreaDao.class);
    }

    /**
     * Mission and Attachment use ResponderDaoImpl (a ListProvider); every other entity uses the
     * mission-item wrapper.
     */
    @Override
    public final DataCache.ListProvider<Mission> getSessionInfoProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderDaoImpl<>(appDatabase, Mission.class);
    }

    @Override
    public final DataCache.ListProvider<Attachment> getSettingsProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderDaoImpl<>(appDatabase, Attachment.class);
    }

    @Override
    public final DataCache.RecordsProvider<LocationTrack> getTagsProvider() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, LocationTrack.class);
    }

    @Override
    public final void clear() {
        // clear does not touch the tables itself. It hands a DatabaseClearTask to the scope field,
        // and that task calls clearAllTables on this database.
        a0.a_2.Z(this.scope, null, 0, new DatabaseClearTask(this, null), 3);
    }

    public RoomResponderDatabase(AppDatabase db) {
        d1_2.h(db, "db");
        this.database = db;
        // Reads every table once; on IllegalStateException both database files are deleted.
        Object result;
        try {
            // The first failing read skips the remaining tables, and its throwable is handled
            // below.
            result = new ResponderDaoImpl<>(db, Mission.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Member.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, OfflineMapAreaDao.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, OfflineMapArea.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Material.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, LocationTrack.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Message.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Task.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, ReportForm.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Report.class).getAll();
            result = new ResponderDaoImpl<>(this.database, Attachment.class).getAll();
        } catch (Throwable th) {
            result = e.c_2.q(th);
        }
        Throwable exceptionOrNull = j_2.a(result);
        if (exceptionOrNull != null) {
            try {
                // Only IllegalStateException leads to deletion. Any other throwable is rethrown
                // into the catch below and kept in result.
                if (exceptionOrNull instanceof IllegalStateException) {
                    // Both files are deleted even when only one table failed. The database field
                    // still holds the instance passed in.
                    ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_database_name));
                    ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_session_info_database_name));
                    // Replacing result drops the stored failure before result is passed to
                    // e.c_2.F.
                    result = t_2.a;
                } else {
                    throw exceptionOrNull;
                }
            } catch (Throwable th2) {
                result = e.c_2.q(th2);
            }
        }
        // A failure other than IllegalStateException, or one raised while deleting, reaches this
        // call still held in result.
        e.c_2.F(result);
    }
}
