/*
 * Starts a preplanned offline map area download into a fresh cache directory named by the job key.
 * The temporary path and the job are recorded in the portal wrapper's maps under the same key. Job
 * progress and completion are bridged into a shared flow, and DownloadJobCollector turns those
 * events into states. If the directory cannot be created, no job is built and only an error state
 * is published.
 */
package app.filedownload

import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.map.request.MapRequest
import app.mission2.AsyncResult
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionEdit
import app.portal.OfflineMapDownloadTask
import app.portal2.PortalNetworkMediator
import com.esri.arcgisruntime.tasks.offlinemap.DownloadPreplannedOfflineMapParameters
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapTask
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import java.io.File

internal suspend fun ThumbnailRepository.startDownloadJob(
    fileAction: MissionAction,
    resultChannel: MutableStateFlow<MapRequest?>,
    progressChannel: MutableStateFlow<Int?>
) {
    val itemKey = fileNameFor(fileAction)
    val mapTempDirectory = File(ActivityHolder.getContext().cacheDir, itemKey)
    // A leftover directory from an earlier run is removed, because mkdir returns false when the
    // directory already exists.
    if (mapTempDirectory.exists()) {
        mapTempDirectory.deleteRecursively()
    }
    // mkdir also fails when the cache directory is missing, which leads to the error state.
    if (mapTempDirectory.mkdir()) {
        val location = resolveLocation(fileAction)
        val fileKey = location.first
        val fileName = location.second
        val portalWrapper = PortalNetworkMediator.portalWrapper
        // Throws ClassCastException for any action that is not a MapAreaEdit.
        val mapArea = (fileAction as MissionEdit.MapAreaEdit).mapArea
        val mapItemId = mapArea.mapId
        val preplannedMapAreaId = mapArea.id
        val tempPath = mapTempDirectory.absolutePath
        portalWrapper.downloadPaths[itemKey] = tempPath
        val portalItem = portalWrapper.getItem(mapItemId)
        // The map area is built from the portal item for the area id, and the task from the map
        // item.
        val area = PreplannedMapArea(portalWrapper.getItem(preplannedMapAreaId))
        val task = OfflineMapTask(portalItem)
        val parameters = DownloadPreplannedOfflineMapParameters(area)
        // Requests that the downloaded map stays able to sync with its feature services.
        parameters.updateMode = PreplannedUpdateMode.SYNC_WITH_FEATURE_SERVICES
        val job = task.downloadPreplannedOfflineMap(parameters, tempPath)
        portalWrapper.downloadJobs[itemKey] = job
        // Job progress and completion are forwarded through this flow to the collector
        val jobFlow = MutableSharedFlow<AsyncResult<*>>(extraBufferCapacity = Int.MAX_VALUE)
        // Listener callbacks cannot suspend, so tryEmit is used; with the unbounded extra buffer
        // it always succeeds.
        job.addProgressChangedListener { jobFlow.tryEmit(AsyncResult.Progress<String>(job.progress)) }
        // Completion is handed to OfflineMapDownloadTask together with the flow, wrapper, key, job
        // and temporary path.
        job.addJobDoneListener(OfflineMapDownloadTask(jobFlow, portalWrapper, itemKey, job, tempPath))
        val collector = DownloadJobCollector(
            this,
            fileAction,
            fileKey,
            fileName,
            resultChannel,
            fileAction,
            mapTempDirectory,
            progressChannel
        )
        // A shared flow never completes, so this call suspends until the calling coroutine is
        // cancelled.
        // The job starts once the collector listens, so that its end is not emitted to no one.
        jobFlow.onSubscription { job.start() }.collect(collector)
    } else {
        // Nothing is registered in the wrapper maps on this path.
        val state = buildState(fileAction, "Could not create tempDirectory")
        resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
    }
}
