/*
 * Implements DataCache on top of one Room AppDatabase. Each getter builds a new DAO wrapper bound
 * to that shared database and one entity class, so callers get a fresh object per call while all
 * wrappers read and write the same tables. The constructor first reads every table once through
 * these same wrapper types and, when a read throws IllegalStateException, deletes the main and
 * session-info database files. clear runs DatabaseClearTask on this object's own scope and returns
 * before the tables are emptied.
 */
package app.cache.ui;

import com.esri.responder.architecture.database.impl.room.AppDatabase;
import com.esri.responder.elevenone.R;

import app.mission.common.DataCache;

import app.context.ActivityHolder;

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

import tc.j_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.text.d1_2;

public final class RoomResponderDatabase implements DataCache {
    public final AppDatabase database;
    /**
     * The IO dispatcher plus a SupervisorJob means a failed clear does not cancel the scope, so
     * later clear calls can still launch.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    @Override
    public final DataCache.ListCache<Material> getMaterials() {
        AppDatabase appDatabase = this.database;
        // Every ListCache getter follows this pattern: a new wrapper per call, keyed by the entity
        // class, with no instance cached in this object.
        return new ResponderMissionItemDaoImpl<>(appDatabase, Material.class);
    }

    @Override
    public final DataCache.ListCache<Member> getMembers() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Member.class);
    }

    @Override
    public final DataCache.ListCache<Report> getReports() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Report.class);
    }

    @Override
    public final DataCache.ListCache<Message> getMessages() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Message.class);
    }

    @Override
    public final DataCache.ListCache<OfflineMapArea> getOfflineObroNor() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, OfflineMapArea.class);
    }

    @Override
    public final DataCache.ListCache<ReportForm> getReportForms() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, ReportForm.class);
    }

    @Override
    public final DataCache.ListCache<Task> getTasks() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Task.class);
    }

    @Override
    public final DataCache.ListCache<Team> getRecords() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, Team.class);
    }

    /**
     * Mission and Attachment use ResponderDaoImpl (a Cache); every other entity uses the
     * mission-item wrapper.
     */
    @Override
    public final DataCache.Cache<Mission> getMissions() {
        AppDatabase appDatabase = this.database;
        return new ResponderDaoImpl<>(appDatabase, Mission.class);
    }

    @Override
    public final DataCache.Cache<Attachment> getAttachments() {
        AppDatabase appDatabase = this.database;
        return new ResponderDaoImpl<>(appDatabase, Attachment.class);
    }

    @Override
    public final DataCache.ListCache<LocationTrack> getLocationTracks() {
        AppDatabase appDatabase = this.database;
        return new ResponderMissionItemDaoImpl<>(appDatabase, LocationTrack.class);
    }

    @Override
    public final void clear() {
        // Returns at once; the tables are emptied later on an IO thread, so a read made right
        // after clear may still see old rows, and a failure inside the task is not thrown back to
        // this caller.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatabaseClearTask(this, null));
    }

    public RoomResponderDatabase(AppDatabase db) {
        d1_2.h(db, "db");
        this.database = db;
        // Reads every table once; on IllegalStateException both database files are deleted.
        Object result;
        // The values read are discarded; only whether a read throws matters, and the first failing
        // read ends the probe, leaving the later tables unread.
        try {
            result = new ResponderDaoImpl<>(db, Mission.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Member.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Team.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, OfflineMapArea.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Material.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, LocationTrack.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Message.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Task.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, ReportForm.class).getAll();
            result = new ResponderMissionItemDaoImpl<>(this.database, Report.class).getAll();
            result = new ResponderDaoImpl<>(this.database, Attachment.class).getAll();
        } catch (Throwable th) {
            // Any Throwable, not just exceptions, is turned into a failure value here and sorted
            // out below.
            result = ResultKt.createFailure(th);
        }
        Throwable exceptionOrNull = j_2.a(result);
        if (exceptionOrNull != null) {
            try {
                // Only IllegalStateException leads to deleting the files; any other failure is
                // rethrown into the catch below and kept as the failure.
                if (exceptionOrNull instanceof IllegalStateException) {
                    // Both file names come from string resources through ActivityHolder, so this
                    // path needs ActivityHolder to hold an application at construction time.
                    ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_database_name));
                    ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_session_info_database_name));
                    // Replacing result drops the stored failure before result is passed to
                    // throwOnFailure.
                    result = Unit.INSTANCE;
                } else {
                    throw exceptionOrNull;
                }
            } catch (Throwable th2) {
                result = ResultKt.createFailure(th2);
            }
        }
        // A failure other than IllegalStateException, or one raised while deleting, is rethrown
        // here and construction fails; after a successful deletion the constructor completes
        // normally.
        ResultKt.throwOnFailure(result);
    }
}
