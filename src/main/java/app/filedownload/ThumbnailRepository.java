/*
 * Tracks one MapRequest state flow per mission action, keyed by the storage name from fileNameFor,
 * and runs the coroutine jobs that fill those states. observeUpdates creates or refreshes a state
 * with buildState, which weighs the matching map layer and compares the stored file's time with
 * the remote time from resolveLocation. observeResult marks a state IndexedRequest, launches the
 * job chosen by the action's subtype and keeps its Job in jobs. dispatch cancels that job and
 * recomputes the state, and cancel checks the stored file before calling dispatch. observeQuery
 * runs imports apart from this, one job per keyOf key in formJobs, and the callback registered in
 * the constructor resets the states listed in reportStates.
 */
package app.filedownload;

import kotlinx.coroutines.flow.StateFlow;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import app.entity.data.Attachment;
import mvi.Event;
import app.coroutine.CoroutineRunner;
import app.map.request.MapRequest;
import app.mission.ExportFileType;
import app.mission.common.FileStore;
import app.mission.common.FileStore.FileKey;
import app.mission.data.MissionArcgisInfoDao;
import app.mission.model.Material;
import app.mission.model.OfflineMapArea;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.mission.model.Task;
import app.mission2.AsyncResult;
import app.mission2.MissionInfo;
import app.mission5.MissionActions;
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind;
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind;
import app.portal.FeatureProperties;
import app.portal.PortalTransformerKt;
import app.portal2.NorneToProvider;
import app.portal2.PortalNetworkMediator;
import app.scope.LazyValue;
import app.startup.StartupException;
import app.text.Strings;

import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;



/**
 * Keeps the download states and running jobs of mission files and thumbnails.
 */
public final class ThumbnailRepository implements MissionActions {
    /**
     * The store behind every file lookup: buildState reads the stored file and its time with
     * openFile, cancel asks hasFile before dispatching, importFile calls removeFile, and each
     * launched job is handed this repository.
     */
    public final FileStore fileRepo;
    /**
     * Running job per storage name from fileNameFor. observeResult puts an entry, and dispatch
     * cancels and removes it. ReportStatesReset cancels the job of a report or task state that is
     * still downloading but leaves its entry in place.
     */
    public final LinkedHashMap jobs;
    /**
     * Report and task states, keyed like states and holding the same flow objects. Only
     * observeUpdates adds to it, and only when it first creates the state for a ReportUpdate or
     * FieldUpdate. A state first created by observeResult is not added here, so ReportStatesReset
     * does not reach it.
     */
    public final LinkedHashMap reportStates;
    /**
     * One MapRequest flow per storage name, shared by every caller that observes the same action.
     * observeUpdates and observeResult create entries; dispatch and cancel only emit into entries
     * that already exist.
     */
    public final LinkedHashMap states;
    /**
     * Import job per key from keyOf. observeQuery cancels the job under its key before putting the
     * new one, so this map holds at most one job per key.
     */
    public final LinkedHashMap formJobs;

    /**
     * All four maps start empty, and the reset callback goes into NorneToProvider.pendingJob, a
     * static field, so each new instance replaces the callback left there by an earlier one.
     */
    public ThumbnailRepository(FileStore fileStore) {
        Intrinsics.checkNotNullParameter(fileStore, "fileRepo");
        this.fileRepo = fileStore;
        this.states = new LinkedHashMap();
        this.jobs = new LinkedHashMap();
        this.formJobs = new LinkedHashMap();
        this.reportStates = new LinkedHashMap();
        NorneToProvider norneToProvider = NorneToProvider.instance;
        NorneToProvider.pendingJob = new ReportStatesReset();
    }

    /**
     * Finds the export type for the file's extension and passes a storage key, the path str, the
     * attachment's mission id and true to fileRepo.removeFile. The key's name is "file_" plus the
     * attachment id, the same form fileNameFor gives an AttachmentEdit, and locationFor picks its
     * kind from the type found.
     */
    public static final void importFile(ThumbnailRepository thumbnailRepository, Attachment attachment2, String str) {
        Objects.requireNonNull(thumbnailRepository);
        // getExtension takes the text after the last dot of the file name, so "/tmp/a.b.pdf" gives
        // "pdf" and a name without a dot gives an empty string.
        String extension = kotlin.io.FilesKt.getExtension(new File(str));
        ExportFileType[] values = ExportFileType.values();
        int length = values.length;
        int i = 0;
        ExportFileType exportFileType;
        // Linear scan in declaration order, where the first constant whose extension equals the
        // file's wins. The comparison is case-sensitive, so an extension that differs only in case
        // from every constant falls through to UNKNOWN.
        while (true) {
            if (i >= length) {
                exportFileType = null;
                break;
            }
            exportFileType = values[i];
            if (Intrinsics.areEqual(exportFileType.extension, extension)) {
                break;
            }
            i++;
        }
        // A null here means the scan matched no constant.
        ExportFileType fileType = exportFileType == null ? ExportFileType.UNKNOWN : exportFileType;
        thumbnailRepository.fileRepo.removeFile(thumbnailRepository.locationFor(fileType, "file_" + attachment2.getId()), str, attachment2.getMissionId(), true);
    }

    /**
     * Callback registered with {@link NorneToProvider}: moves every report and task state
     * back to a state that needs a new download.
     */
    public final class ReportStatesReset extends Lambda implements Function0 {
        public ReportStatesReset() {
            super(0);
        }

        /**
         * Puts each report or task state back where a new download starts. A FileKeyedRequest, a
         * stored file held current, becomes a FileRequest with the same path, which is what
         * buildState gives a file older than the remote time. A running IndexedRequest has its job
         * cancelled and becomes a KeyedRequest, and so does an EmptyRequest. KeyedRequest and
         * FileRequest stay as they are.
         */
        @Override
        public Object invoke() {
            ThumbnailRepository thumbnailRepository = ThumbnailRepository.this;
            for (Map.Entry entry : (Set<Map.Entry>) thumbnailRepository.reportStates.entrySet()) {
                String str = (String) entry.getKey();
                MutableStateFlow stateFlow = (MutableStateFlow) entry.getValue();
                MapRequest mapRequest = (MapRequest) stateFlow.getValue();
                MapRequest mapRequest2 = null;
                if (mapRequest instanceof MapRequest.FileKeyedRequest) {
                    mapRequest2 = new MapRequest.FileRequest(((MapRequest.FileKeyedRequest) mapRequest).filePath);
                } else {
                    if (mapRequest instanceof MapRequest.IndexedRequest) {
                        // The states and jobs maps share the storage-name key, so this finds the
                        // job that observeResult launched when it set the IndexedRequest.
                        Job job = (Job) thumbnailRepository.jobs.get(str);
                        if (job != null) {
                            job.cancel(null);
                        }
                        // A KeyedRequest with no event, the value buildState gives when no usable
                        // file is stored.
                        mapRequest2 = new MapRequest.KeyedRequest(null, 1, null);
                    } else if (!(mapRequest instanceof MapRequest.KeyedRequest)) {
                        if (Intrinsics.areEqual(mapRequest, MapRequest.EmptyRequest.instance)) {
                            mapRequest2 = new MapRequest.KeyedRequest(null, 1, null);
                        } else if (mapRequest instanceof MapRequest.FileRequest) {
                        }
                    }
                }
                // Unchanged states emit nothing. Changed ones go through emitWithContext on the
                // app dispatcher, so the new value arrives after invoke has moved on rather than
                // before it returns.
                if (mapRequest2 != null) {
                    AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
                    CoroutineExtensionsKt.emitWithContext(stateFlow, mapRequest2, AppDispatchers.dispatcher);
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Chooses the FileKey kind from the type's ordinal and wraps str in it. For example, ordinal 7
     * gives NameKey(str), ordinal 13 gives TagKey(str), and any ordinal past 17 throws
     * StartupException. Because the switch is on ordinal, reordering or inserting ExportFileType
     * constants changes which kind of key every later type gets.
     */
    public final FileKey locationFor(ExportFileType exportFileType, String str) {
        switch (exportFileType.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return new FileKey.IdKey(str);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return new FileKey.NameKey(str);
            case 13:
            case 14:
                return new FileKey.TagKey(str);
            case 15:
            case 16:
            case 17:
                return new FileKey.PathKey(str);
            default:
                throw new StartupException();
        }
    }

    /**
     * Starts or restarts the import for a query and returns a new flow that starts at Progress(0).
     * The query must be an ImportFilesQuery: keyOf casts it first, so any other Query type fails
     * with ClassCastException before any job is touched. A previous import under the same key is
     * cancelled, which stops the job that fed the flow an earlier call returned.
     */
    @Override
    public final <T> StateFlow<AsyncResult<T>> observeQuery(MissionActions.Query<T> query) {
        Job job = (Job) this.formJobs.get(keyOf(query));
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow loadStateCreate = StateFlowKt.MutableStateFlow(new AsyncResult.Progress<>(0));
        String key = keyOf(query);
        PortalNetworkMediator portalNetworkMediator = PortalNetworkMediator.INSTANCE;
        MissionArcgisInfoDao missionArcgisInfoDao = PortalNetworkMediator.INSTANCE.getPortalDatabase();
        MissionActions.Query.QueryResult.ImportFilesQuery importFilesQuery = (MissionActions.Query.QueryResult.ImportFilesQuery) query;
        // The mission is looked up in the portal database. A null result takes the failure branch,
        // and in that case no job is launched or stored.
        MissionInfo missionInfo = missionArcgisInfoDao.findByMissionId(importFilesQuery.missionId);
        if (missionInfo != null) {
            // The upload coroutine runs in the application scope, not the caller's, so it outlives
            // the caller and ends only when it finishes or when a later call with the same key
            // cancels it.
            this.formJobs.put(key, CoroutineRunner.INSTANCE.launch(LazyValue.applicationScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> new StartUploadCoroutine((MissionActions.Query) query, missionInfo, loadStateCreate, this, key).run(c)));
        } else {
            AsyncResult.Failure failure = new AsyncResult.Failure<>("No missionInfo for missionId: " + importFilesQuery.missionId, null);
            AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
            // emitWithContext delivers later, so a collector can first see Progress(0) and only
            // then the Failure.
            CoroutineExtensionsKt.emitWithContext(loadStateCreate, failure, AppDispatchers.dispatcher);
        }
        return loadStateCreate;
    }

    /**
     * Stops and forgets the running job for the action's storage name. Then, only when a state
     * exists, it recomputes that state from the layer and the stored file and emits it; a missing
     * state is not created here. cancel calls this after its file check.
     */
    @Override
    public final void dispatch(MissionActions.MissionAction info) {
        Intrinsics.checkNotNullParameter(info, "info");
        if (this.jobs.containsKey(fileNameFor(info))) {
            ((Job) MapsKt.getValue(this.jobs, fileNameFor(info))).cancel(null);
            this.jobs.remove(fileNameFor(info));
        }
        if (this.states.containsKey(fileNameFor(info))) {
            MutableStateFlow flow = (MutableStateFlow) MapsKt.getValue(this.states, fileNameFor(info));
            // buildState never returns IndexedRequest, so this also clears the downloading mark
            // that observeResult set, and a later observeResult starts a new job.
            MapRequest mapRequest = buildState(info, null);
            AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
            CoroutineExtensionsKt.emitWithContext(flow, mapRequest, AppDispatchers.dispatcher);
        }
    }

    /**
     * Starts the job for an action unless its state already holds IndexedRequest, and returns the
     * state flow either way. Two calls in a row for the same AttachmentRef: the first creates a
     * KeyedRequest state, sets IndexedRequest and launches downloadLayer. The second finds
     * IndexedRequest and only returns the same flow.
     */
    @Override
    public final StateFlow<MapRequest> observeResult(MissionActions.MissionAction info) {
        Intrinsics.checkNotNullParameter(info, "info");
        MutableStateFlow state = (MutableStateFlow) this.states.get(fileNameFor(info));
        if (state == null || !(state.getValue() instanceof MapRequest.IndexedRequest)) {
            state = (MutableStateFlow) this.states.get(fileNameFor(info));
            if (state == null) {
                state = StateFlowKt.MutableStateFlow(new MapRequest.KeyedRequest(null, 1, null));
                this.states.put(fileNameFor(info), state);
            }
            // The same progress flow goes to the job and into the IndexedRequest below, so whoever
            // holds the state can reach it.
            MutableStateFlow progress = StateFlowKt.MutableStateFlow(0);
            final MutableStateFlow finalState = state;
            CoroutineScope scope;
            Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block;
            // Each MissionAction subtype has its own job function, and each gets this repository,
            // the state to update and the progress flow; every branch uses the application scope.
            // An action of no listed subtype throws StartupException, after its new state may
            // already have been put into states.
            if (info instanceof MissionActions.MissionAction.MissionEdit.AttachmentEdit) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> DownloadJobContinuationKt.downloadJob(this, (MissionActions.MissionAction.MissionEdit.AttachmentEdit) info, info, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionEdit.MapAreaEdit) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> StartDownloadJobKt.startDownloadJob(this, info, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionEdit.MaterialEdit) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> PortalItemDownloadKt.downloadPortalItemFile(this, info, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.AttachmentRef) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> LayerDownloadKt.downloadLayer(this, info, info, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.MapAreaRef) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> UrlDownloadJobKt.urlDownloadJob(info, this, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.MemberRef) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> ItemDownloadJobKt.itemDownloadJob(info, this, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.MissionRef) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> PortalItemDownloadJobKt.portalItemDownloadJob(info, this, finalState, progress, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.ReportUpdate) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> ReportSymbolExportJobKt.exportReportSymbol(progress, info, finalState, this, c);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.FieldUpdate) {
                scope = LazyValue.applicationScope();
                block = (s, c) -> TaskSymbolExportJobKt.exportTaskSymbol(progress, info, finalState, this, c);
            } else {
                if (!(info instanceof MissionActions.MissionAction.MissionTarget.TeamRef)) {
                    throw new StartupException();
                }
                scope = LazyValue.applicationScope();
                block = (s, c) -> ImageDownloadContinuationKt.downloadImage(this, info, finalState, progress, c);
            }
            MutableStateFlow current = (MutableStateFlow) this.states.get(fileNameFor(info));
            if (current != null) {
                // IndexedRequest marks the state as downloading; the check at the top relies on it
                // to avoid starting a duplicate job. It is set here, before the job starts, so that
                // the job's outcome always follows it: requests of one kind compare equal, and an
                // error KeyedRequest that lands on a KeyedRequest, or is seen without it, is lost.
                MapRequest.IndexedRequest indexedRequest = new MapRequest.IndexedRequest(progress);
                current.setValue(indexedRequest);
            }
            // launch returns the Job at once. put replaces any earlier job stored under the same
            // name without cancelling it; cancelling happens in dispatch and ReportStatesReset.
            Job job = CoroutineRunner.INSTANCE.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
            this.jobs.put(fileNameFor(info), job);
        }
        return state;
    }

    /**
     * Clears the stored result for an action: it checks the file, then dispatch stops any download
     * and recomputes the state. If the file check was true and a state exists, it also emits a
     * KeyedRequest with no event. When no state exists, nothing is created or emitted.
     */
    @Override
    public final void cancel(MissionActions.MissionAction info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The same key and mission id that buildState uses, so both look at the same stored file;
        // the remote time is not needed here.
        Triple<FileKey, String, Instant> location = resolveLocation(info);
        FileKey fileKey = location.getFirst();
        String missionId = location.getSecond();
        // The file goes first: dispatch then stops any running download and emits the state derived
        // from no file, KeyedRequest, like the emission below. Each emission is launched on its own on
        // the IO dispatcher in no set order, so a state still derived from the file could land last.
        boolean deleted = this.fileRepo.hasFile(fileKey, missionId);
        dispatch(info);
        if (deleted) {
            MutableStateFlow state = (MutableStateFlow) this.states.get(fileNameFor(info));
            if (state != null) {
                MapRequest.KeyedRequest keyedRequest = new MapRequest.KeyedRequest(null, 1, null);
                AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
                CoroutineExtensionsKt.emitWithContext(state, keyedRequest, AppDispatchers.dispatcher);
            }
        }
    }

    /**
     * Gives the formJobs key for an import query: the message id, the task id or the file path, or
     * for a report its report id and form id joined with "_" by Strings.concat. All source kinds
     * share one key space, so a message id equal to a task id addresses the same job slot. Any
     * other source throws StartupException.
     */
    public final <T> String keyOf(MissionActions.Query<T> query) {
        MissionActions.Query.QueryResult.ImportFilesQuery importFilesQuery = (MissionActions.Query.QueryResult.ImportFilesQuery) query;
        Attachment.Source source = importFilesQuery.source;
        if (source instanceof Attachment.Source.Message) {
            return ((Attachment.Source.Message) source).getMessageId();
        }
        if (source instanceof Attachment.Source.Task) {
            return ((Attachment.Source.Task) source).getTaskId();
        }
        if (source instanceof Attachment.Source.Report) {
            // Reading the form id through importFilesQuery.source reaches the same object as
            // source.
            return Strings.concat(((Attachment.Source.Report) source).getReportId(), "_", ((Attachment.Source.Report) importFilesQuery.source).getReportFormId());
        }
        if (source instanceof Attachment.Source.Local) {
            return ((Attachment.Source.Local) source).getFilePath();
        }
        throw new StartupException();
    }

    /**
     * Returns the action's state after bringing it up to date. An existing state is recomputed by
     * buildState and emitted only when the new value differs by equals, so repeated calls with
     * nothing changed emit nothing. A downloading IndexedRequest never equals a computed value, so
     * it is always replaced.
     */
    @Override
    public final StateFlow<MapRequest> observeUpdates(MissionActions.MissionAction info) {
        Intrinsics.checkNotNullParameter(info, "info");
        MutableStateFlow loadStateCreate = (MutableStateFlow) this.states.get(fileNameFor(info));
        if (loadStateCreate != null) {
            MapRequest mapRequest = (MapRequest) loadStateCreate.getValue();
            MapRequest mapRequestBuildState = buildState(info, null);
            if (!Intrinsics.areEqual(mapRequest, mapRequestBuildState)) {
                AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
                CoroutineExtensionsKt.emitWithContext(loadStateCreate, mapRequestBuildState, AppDispatchers.dispatcher);
            }
        } else {
            // A new state holds its computed value from the start, with no asynchronous emission.
            MutableStateFlow loadStateCreate2 = StateFlowKt.MutableStateFlow(buildState(info, null));
            this.states.put(fileNameFor(info), loadStateCreate2);
            loadStateCreate = loadStateCreate2;
            // Report and task states also go into reportStates so that ReportStatesReset reaches
            // them; both maps hold the same flow object.
            if (info instanceof MissionActions.MissionAction.MissionTarget.ReportUpdate) {
                this.reportStates.put(fileNameFor(info), loadStateCreate2);
            } else if (info instanceof MissionActions.MissionAction.MissionTarget.FieldUpdate) {
                this.reportStates.put(fileNameFor(info), loadStateCreate2);
            }
        }
        return loadStateCreate;
    }

    /** Returns the storage key, the mission id and the remote modification time of an action's file. */
    public final Triple<FileKey, String, Instant> resolveLocation(MissionActions.MissionAction missionAction) {
        // AttachmentEdit and MaterialEdit get their key kind from their file type through
        // locationFor, MapAreaEdit uses TagKey, and every target uses IdKey; each key wraps the
        // name from fileNameFor. AttachmentEdit, AttachmentRef, MemberRef and TeamRef have no
        // remote time, so buildState treats any stored file for them as current. MemberRef also
        // has no mission id, and actions of no listed subtype throw StartupException.
        if (missionAction instanceof MissionActions.MissionAction.MissionEdit.AttachmentEdit) {
            MissionActions.MissionAction.MissionEdit.AttachmentEdit attachmentEdit = (MissionActions.MissionAction.MissionEdit.AttachmentEdit) missionAction;
            FileKey fileKeyLocationFor = locationFor(attachmentEdit.attachment.getFileType(), fileNameFor(missionAction));
            String missionId = attachmentEdit.attachment.getMissionId();
            return new Triple<>(fileKeyLocationFor, missionId, null);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionEdit.MapAreaEdit) {
            String key = fileNameFor(missionAction);
            FileKey.TagKey tagKey = new FileKey.TagKey(key);
            OfflineMapArea mapArea = ((MissionActions.MissionAction.MissionEdit.MapAreaEdit) missionAction).mapArea;
            return new Triple<>(tagKey, mapArea.missionId, mapArea.modifiedDate);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionEdit.MaterialEdit) {
            MissionActions.MissionAction.MissionEdit.MaterialEdit materialEdit = (MissionActions.MissionAction.MissionEdit.MaterialEdit) missionAction;
            FileKey fileKey = locationFor(materialEdit.material.type, fileNameFor(missionAction));
            Material material = materialEdit.material;
            return new Triple<>(fileKey, material.missionId, material.modifiedDate);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.AttachmentRef) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            String missionId = ((MissionActions.MissionAction.MissionTarget.AttachmentRef) missionAction).attachment.getMissionId();
            return new Triple<>(idKey, missionId, null);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MapAreaRef) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            OfflineMapArea mapArea = ((MissionActions.MissionAction.MissionTarget.MapAreaRef) missionAction).mapArea;
            return new Triple<>(idKey, mapArea.missionId, mapArea.modifiedDate);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MemberRef) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            return new Triple<>(idKey, null, null);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MissionRef) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            MissionActions.MissionAction.MissionTarget.MissionRef missionRef = (MissionActions.MissionAction.MissionTarget.MissionRef) missionAction;
            String missionId = missionRef.mission.getId();
            Instant modifiedDate = missionRef.mission.getModifiedDate();
            return new Triple<>(idKey, missionId, modifiedDate);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.ReportUpdate) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            MissionActions.MissionAction.MissionTarget.ReportUpdate reportUpdate = (MissionActions.MissionAction.MissionTarget.ReportUpdate) missionAction;
            ReportUpdateKind reportUpdateKind = reportUpdate.kind;
            String reportFormId;
            if (reportUpdateKind instanceof ReportUpdateKind.ReportFormClear) {
                reportFormId = ((ReportUpdateKind.ReportFormClear) reportUpdateKind).reportFormId;
            } else if (reportUpdateKind instanceof ReportUpdateKind.ReportFieldUpdate) {
                reportFormId = ((ReportUpdateKind.ReportFieldUpdate) reportUpdateKind).reportFormId;
            } else {
                if (!(reportUpdateKind instanceof ReportUpdateKind.ReportFormUpdate)) {
                    throw new StartupException();
                }
                reportFormId = ((ReportUpdateKind.ReportFormUpdate) reportUpdateKind).reportForm.getId();
            }
            String missionId = reportUpdate.missionId;
            NorneToProvider norneToProvider = NorneToProvider.instance;
            // Both checks throw when their id is null, before the shared time is read.
            Intrinsics.checkNotNullParameter(missionId, "missionId");
            Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
            // Every report thumbnail uses NorneToProvider.lastUpdated as its remote time, so a
            // single change of that value dates all stored report and task thumbnails.
            // reportFormId is only checked for null here.
            Instant lastUpdated = NorneToProvider.lastUpdated;
            return new Triple<>(idKey, missionId, lastUpdated);
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.FieldUpdate) {
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            String missionId = ((MissionActions.MissionAction.MissionTarget.FieldUpdate) missionAction).missionId;
            NorneToProvider norneToProvider = NorneToProvider.instance;
            Intrinsics.checkNotNullParameter(missionId, "missionId");
            Instant lastUpdated = NorneToProvider.lastUpdated;
            return new Triple<>(idKey, missionId, lastUpdated);
        } else {
            if (!(missionAction instanceof MissionActions.MissionAction.MissionTarget.TeamRef)) {
                throw new StartupException();
            }
            String key = fileNameFor(missionAction);
            FileKey.IdKey idKey = new FileKey.IdKey(key);
            String missionId = ((MissionActions.MissionAction.MissionTarget.TeamRef) missionAction).team.missionId;
            return new Triple<>(idKey, missionId, null);
        }
    }

    /** Builds the storage name: "file_" for edits, "thumbnail_" for targets. */
    public final String fileNameFor(MissionActions.MissionAction missionAction) {
        // Each branch picks a name, and the prefix is "file_" for the three edit subtypes and
        // "thumbnail_" for every target, set once after the target branches. An AttachmentEdit
        // with id "42" gives "file_42", and a MapAreaRef with id "a7" gives "thumbnail_a7". Names
        // carry no subtype tag, so two targets of different kinds with equal ids share one name
        // and so one state and one job.
        boolean isAttachmentEdit = missionAction instanceof MissionActions.MissionAction.MissionEdit.AttachmentEdit;
        String prefix = "file_";
        String name;
        StringBuilder builder;
        if (isAttachmentEdit) {
            name = ((MissionActions.MissionAction.MissionEdit.AttachmentEdit) missionAction).attachment.getId();
            builder = new StringBuilder();
        } else if (missionAction instanceof MissionActions.MissionAction.MissionEdit.MapAreaEdit) {
            name = ((MissionActions.MissionAction.MissionEdit.MapAreaEdit) missionAction).mapArea.id;
            builder = new StringBuilder();
        } else if (missionAction instanceof MissionActions.MissionAction.MissionEdit.MaterialEdit) {
            name = ((MissionActions.MissionAction.MissionEdit.MaterialEdit) missionAction).material.id;
            builder = new StringBuilder();
        } else {
            if (missionAction instanceof MissionActions.MissionAction.MissionTarget.AttachmentRef) {
                name = ((MissionActions.MissionAction.MissionTarget.AttachmentRef) missionAction).attachment.getId();
                builder = new StringBuilder();
            } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MapAreaRef) {
                name = ((MissionActions.MissionAction.MissionTarget.MapAreaRef) missionAction).mapArea.id;
                builder = new StringBuilder();
            } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MemberRef) {
                name = ((MissionActions.MissionAction.MissionTarget.MemberRef) missionAction).member.getUserName();
                builder = new StringBuilder();
            } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.MissionRef) {
                name = ((MissionActions.MissionAction.MissionTarget.MissionRef) missionAction).mission.getId();
                builder = new StringBuilder();
            } else {
                boolean isReportUpdate = missionAction instanceof MissionActions.MissionAction.MissionTarget.ReportUpdate;
                String joinedValues = null;
                String suffix = "";
                if (isReportUpdate) {
                    MissionActions.MissionAction.MissionTarget.ReportUpdate reportUpdate = (MissionActions.MissionAction.MissionTarget.ReportUpdate) missionAction;
                    ReportUpdateKind reportUpdateKind = reportUpdate.kind;
                    if (reportUpdateKind instanceof ReportUpdateKind.ReportFormClear) {
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = reportUpdate.missionId;
                        String reportFormId = ((ReportUpdateKind.ReportFormClear) reportUpdateKind).reportFormId;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
                        // With mission "m1" and form "f1" this gives "thumbnail_m1_f1", the same
                        // name as a form update for that form whose layer has no unique value
                        // renderer, so those two share state.
                        name = missionId + "_" + reportFormId;
                        builder = new StringBuilder();
                    } else if (reportUpdateKind instanceof ReportUpdateKind.ReportFieldUpdate) {
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = reportUpdate.missionId;
                        ReportUpdateKind.ReportFieldUpdate reportFieldUpdate = (ReportUpdateKind.ReportFieldUpdate) reportUpdateKind;
                        String reportFormId = reportFieldUpdate.reportFormId;
                        String fieldName = reportFieldUpdate.fieldName;
                        Object value = reportFieldUpdate.value;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
                        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                        // A non-null value adds "-" and its string form. Field "status" with value
                        // 3 gives "thumbnail_m1_f1_status-3", and a null value gives
                        // "thumbnail_m1_f1_status".
                        if (value != null) {
                            String valueSuffix = "-" + value;
                            if (valueSuffix != null) {
                                suffix = valueSuffix;
                            }
                        }
                        name = missionId + "_" + reportFormId + "_" + fieldName + suffix;
                        builder = new StringBuilder();
                    } else {
                        if (!(reportUpdateKind instanceof ReportUpdateKind.ReportFormUpdate)) {
                            throw new StartupException();
                        }
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = reportUpdate.missionId;
                        ReportUpdateKind.ReportFormUpdate reportFormUpdate = (ReportUpdateKind.ReportFormUpdate) reportUpdateKind;
                        Report report = reportFormUpdate.report;
                        ReportForm reportForm = reportFormUpdate.reportForm;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        Intrinsics.checkNotNullParameter(report, "report");
                        Intrinsics.checkNotNullParameter(reportForm, "reportForm");
                        // The form's layer renderer decides the suffix. Without a layer, or with a
                        // renderer other than UniqueValueRenderer, joinedValues stays null and the
                        // name has no suffix.
                        FeatureLayer featureLayer = (FeatureLayer) NorneToProvider.reportLayers.get(reportForm.getId());
                        Renderer renderer;
                        if (featureLayer != null) {
                            renderer = featureLayer.getRenderer();
                        } else {
                            renderer = null;
                        }
                        // Each renderer field becomes field plus "-value" from the report's
                        // feature attributes; a missing or null attribute appends "null" with no
                        // dash. Sorting makes the name independent of field order: fields type and
                        // level, with type "A" and no level, give
                        // "thumbnail_m1_f1_levelnull_type-A". Reports with equal values in those
                        // fields therefore share one thumbnail name.
                        if (renderer instanceof UniqueValueRenderer) {
                            FeatureProperties featureProperties = PortalTransformerKt.reportToFeature(report, reportForm);
                            Iterable fieldNames = ((UniqueValueRenderer) renderer).getFieldNames();
                            Intrinsics.checkNotNullExpressionValue(fieldNames, "renderer.fieldNames");
                            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldNames, 10));
                            for (String fieldName : (Iterable<String>) fieldNames) {
                                Object value = featureProperties.attributes.get(fieldName);
                                arrayList.add(fieldName + (value != null ? "-" + value : null));
                            }
                            joinedValues = CollectionsKt.joinToString(CollectionsKt.sorted(arrayList), "_", "", "", -1, "...", null);
                        }
                        String reportFormId = reportForm.getId();
                        if (joinedValues != null) {
                            String valuesSuffix = "_" + joinedValues;
                            if (valuesSuffix != null) {
                                suffix = valuesSuffix;
                            }
                        }
                        name = missionId + "_" + reportFormId + suffix;
                        builder = new StringBuilder();
                    }
                } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.FieldUpdate) {
                    MissionActions.MissionAction.MissionTarget.FieldUpdate fieldUpdate = (MissionActions.MissionAction.MissionTarget.FieldUpdate) missionAction;
                    FieldUpdateKind fieldUpdateKind = fieldUpdate.kind;
                    if (Intrinsics.areEqual(fieldUpdateKind, FieldUpdateKind.ClearFieldUpdate.INSTANCE)) {
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = fieldUpdate.missionId;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        // A clear for mission "m1" gives "thumbnail_m1_task".
                        name = missionId + "_task";
                        builder = new StringBuilder();
                    } else if (fieldUpdateKind instanceof FieldUpdateKind.NamedFieldUpdate) {
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = fieldUpdate.missionId;
                        FieldUpdateKind.NamedFieldUpdate namedFieldUpdate = (FieldUpdateKind.NamedFieldUpdate) fieldUpdate.kind;
                        String fieldName = namedFieldUpdate.fieldName;
                        Object value = namedFieldUpdate.value;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                        if (value != null) {
                            String valueSuffix = "-" + value;
                            if (valueSuffix != null) {
                                suffix = valueSuffix;
                            }
                        }
                        // Field "status" with value "open" gives "thumbnail_m1_task_status-open";
                        // a null value drops the "-open" part.
                        name = missionId + "_task_" + fieldName + suffix;
                        builder = new StringBuilder();
                    } else {
                        if (!(fieldUpdateKind instanceof FieldUpdateKind.TaskFieldUpdate)) {
                            throw new StartupException();
                        }
                        NorneToProvider norneToProvider = NorneToProvider.instance;
                        String missionId = fieldUpdate.missionId;
                        Task task = ((FieldUpdateKind.TaskFieldUpdate) fieldUpdate.kind).task;
                        Intrinsics.checkNotNullParameter(missionId, "missionId");
                        Intrinsics.checkNotNullParameter(task, "task");
                        // Same suffix scheme as a report form update, but with the tasks layer's
                        // renderer and the task's feature attributes, so tasks with equal values
                        // in the renderer fields share a name.
                        FeatureLayer tasksLayer = NorneToProvider.tasksLayer;
                        Renderer renderer;
                        if (tasksLayer != null) {
                            renderer = tasksLayer.getRenderer();
                        } else {
                            renderer = null;
                        }
                        if (renderer instanceof UniqueValueRenderer) {
                            FeatureProperties featureProperties = PortalTransformerKt.taskToFeature(task);
                            Iterable fieldNames = ((UniqueValueRenderer) renderer).getFieldNames();
                            Intrinsics.checkNotNullExpressionValue(fieldNames, "renderer.fieldNames");
                            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldNames, 10));
                            for (String fieldName : (Iterable<String>) fieldNames) {
                                Object value = featureProperties.attributes.get(fieldName);
                                arrayList.add(fieldName + (value != null ? "-" + value : null));
                            }
                            joinedValues = CollectionsKt.joinToString(CollectionsKt.sorted(arrayList), "_", "", "", -1, "...", null);
                        }
                        if (joinedValues != null) {
                            String valuesSuffix = "_" + joinedValues;
                            if (valuesSuffix != null) {
                                suffix = valuesSuffix;
                            }
                        }
                        name = Strings.concat(missionId, "_task", suffix);
                        builder = new StringBuilder();
                    }
                } else {
                    if (!(missionAction instanceof MissionActions.MissionAction.MissionTarget.TeamRef)) {
                        throw new StartupException();
                    }
                    // A team target is named by its teamId alone.
                    name = ((MissionActions.MissionAction.MissionTarget.TeamRef) missionAction).team.teamId;
                    builder = new StringBuilder();
                }
            }
            prefix = "thumbnail_";
        }
        // The builder is created in every branch but always starts empty, so the result is the
        // prefix followed by the name.
        return builder.append(prefix).append(name).toString();
    }

    /**
     * Derives the state from the availability of the matching map layer and from the age
     * of the stored file compared with the remote modification time.
     */
    public final MapRequest buildState(MissionActions.MissionAction missionAction, String str) {
        // Only report and task targets can count as unavailable; every other action treats its
        // layer as present. A form clear or form update asks hasReportLayer, where the update uses
        // the report's own form id. Clear and task field updates only need the tasks layer to
        // exist.
        boolean layerAvailable;
        if (missionAction instanceof MissionActions.MissionAction.MissionTarget.ReportUpdate) {
            MissionActions.MissionAction.MissionTarget.ReportUpdate reportUpdate = (MissionActions.MissionAction.MissionTarget.ReportUpdate) missionAction;
            ReportUpdateKind reportUpdateKind = reportUpdate.kind;
            if (reportUpdateKind instanceof ReportUpdateKind.ReportFormClear) {
                NorneToProvider norneToProvider = NorneToProvider.instance;
                String missionId = reportUpdate.missionId;
                String reportFormId = ((ReportUpdateKind.ReportFormClear) reportUpdateKind).reportFormId;
                layerAvailable = norneToProvider.hasReportLayer(missionId, reportFormId);
            } else if (reportUpdateKind instanceof ReportUpdateKind.ReportFieldUpdate) {
                NorneToProvider norneToProvider = NorneToProvider.instance;
                String missionId = reportUpdate.missionId;
                ReportUpdateKind.ReportFieldUpdate reportFieldUpdate = (ReportUpdateKind.ReportFieldUpdate) reportUpdateKind;
                String reportFormId = reportFieldUpdate.reportFormId;
                String fieldName = reportFieldUpdate.fieldName;
                Object value = reportFieldUpdate.value;
                Intrinsics.checkNotNullParameter(missionId, "missionId");
                Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
                Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                FeatureLayer featureLayer = (FeatureLayer) NorneToProvider.reportLayers.get(reportFormId);
                Renderer renderer;
                // A report field update needs the form's layer, a renderer on it and a true result
                // from rendererMatches for that field and value. A missing layer or renderer gives
                // false, and the state becomes EmptyRequest.
                if (featureLayer != null && (renderer = featureLayer.getRenderer()) != null) {
                    layerAvailable = norneToProvider.rendererMatches(renderer, fieldName, value);
                } else {
                    layerAvailable = false;
                }
            } else {
                if (!(reportUpdateKind instanceof ReportUpdateKind.ReportFormUpdate)) {
                    throw new StartupException();
                }
                NorneToProvider norneToProvider = NorneToProvider.instance;
                String missionId = reportUpdate.missionId;
                String reportFormId = ((ReportUpdateKind.ReportFormUpdate) reportUpdateKind).report.getReportFormId();
                layerAvailable = norneToProvider.hasReportLayer(missionId, reportFormId);
            }
        } else if (missionAction instanceof MissionActions.MissionAction.MissionTarget.FieldUpdate) {
            MissionActions.MissionAction.MissionTarget.FieldUpdate fieldUpdate = (MissionActions.MissionAction.MissionTarget.FieldUpdate) missionAction;
            FieldUpdateKind fieldUpdateKind = fieldUpdate.kind;
            if (Intrinsics.areEqual(fieldUpdateKind, FieldUpdateKind.ClearFieldUpdate.INSTANCE)) {
                NorneToProvider norneToProvider = NorneToProvider.instance;
                Intrinsics.checkNotNullParameter(fieldUpdate.missionId, "missionId");
                layerAvailable = NorneToProvider.tasksLayer != null;
            } else if (fieldUpdateKind instanceof FieldUpdateKind.NamedFieldUpdate) {
                NorneToProvider norneToProvider = NorneToProvider.instance;
                String missionId = fieldUpdate.missionId;
                FieldUpdateKind.NamedFieldUpdate namedFieldUpdate = (FieldUpdateKind.NamedFieldUpdate) fieldUpdate.kind;
                String fieldName = namedFieldUpdate.fieldName;
                Object value = namedFieldUpdate.value;
                Intrinsics.checkNotNullParameter(missionId, "missionId");
                Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                FeatureLayer tasksLayer = NorneToProvider.tasksLayer;
                Renderer renderer;
                // The named task field update follows the same rule, with the tasks layer and its
                // renderer taking the place of the form's layer.
                if (tasksLayer != null && (renderer = tasksLayer.getRenderer()) != null) {
                    layerAvailable = norneToProvider.rendererMatches(renderer, fieldName, value);
                } else {
                    layerAvailable = false;
                }
            } else {
                if (!(fieldUpdateKind instanceof FieldUpdateKind.TaskFieldUpdate)) {
                    throw new StartupException();
                }
                NorneToProvider norneToProvider = NorneToProvider.instance;
                Intrinsics.checkNotNullParameter(fieldUpdate.missionId, "missionId");
                layerAvailable = NorneToProvider.tasksLayer != null;
            }
        } else {
            layerAvailable = true;
        }
        Triple<FileKey, String, Instant> location = resolveLocation(missionAction);
        FileKey fileKey = location.getFirst();
        String missionId = location.getSecond();
        Instant modifiedDate = location.getThird();
        FileStore.FileInfo file = this.fileRepo.openFile(fileKey, missionId);
        Event event;
        // A non-null str becomes a Pending event carried by the result. dispatch and
        // observeUpdates both pass null, so the states they set carry no event.
        if (str != null) {
            event = new Event<>(Event.Status.Pending.INSTANCE, str);
        } else {
            event = null;
        }
        // An unavailable layer gives EmptyRequest even when a file is stored. With a file stored
        // at 10:00, no remote time or a remote time of 09:00 gives FileKeyedRequest, and a remote
        // time of 11:00 gives FileRequest. A remote time of exactly 10:00 passes neither
        // comparison and falls to KeyedRequest, the same result as having no file at all.
        return !layerAvailable ? MapRequest.EmptyRequest.instance
                : file != null && modifiedDate == null ? new MapRequest.FileKeyedRequest(file.filePath, event)
                : file != null && file.timeStamp.isAfter(modifiedDate) ? new MapRequest.FileKeyedRequest(file.filePath, event)
                : file != null && file.timeStamp.isBefore(modifiedDate) ? new MapRequest.FileRequest(file.filePath, event) : new MapRequest.KeyedRequest(event);
    }
}
