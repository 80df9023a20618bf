/*
 * Hosts a mission map in a fragment: it binds a MapView to the activity-scoped
 * MapRefreshViewModel, keeps the map's load state in sync with the mission's record, and drives
 * the compass and location floating buttons. setupMap must run first, because it sets missionId
 * and mapView, which onStart reads. onStart then attaches the MapView, starts the app-wide refresh
 * monitor once, and launches collectors that toggle the loading and error layouts and start the
 * items view when the map reports LOADED. onPause saves the viewpoint and detaches the map, and
 * onStop cancels the collectors that onStart recorded.
 */
package app.location2

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.elevenone.R
import app.attachments.PermissionUtils
import app.attachments.setViewVisible
import app.attachments.showToastOnUi
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.coroutine.cancellationHandler as launchContext
import app.crypto.LoadingHelpers
import app.map.ArcGISMapWrapper
import app.map.CancelContinuationHandler
import app.map.MapViewWrapper
import app.mission.common.Repository
import app.mission.map.NorneToItemsView
import mvi.Action as MviAction
import mvi.MviViewModel
import app.scope.applicationScope
import norneto.MapRefreshViewModel
import norneto.MonitorMapRefreshContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import kotlin.math.abs

/**
 * Fragment responsible for setting up map and receiving map changes
 */

abstract class NorneToFragment<ViewState : MviViewModel.State, Action : MviAction> : MviViewFragment<ViewState, Action>() {

    /**
     * Shared through the activity, so the controller, tracker, viewpoint and refresh job it holds
     * persist when this fragment's view is recreated.
     */
    val mapViewModel: MapRefreshViewModel by activityViewModels()
    /**
     * Resolved through Koin's get when the fragment is constructed.
     */
    private val missionRepository: Repository = get()
    /**
     * Controls whether the location display zooms when it starts; onStart skips the zoom when a
     * saved viewpoint is being restored.
     */
    var zoomOnLoad = false
    lateinit var missionId: String
    lateinit var mapView: MapView
    /**
     * onStop clears the shared view model state only while this is false; onStop then resets it to
     * true.
     */
    var stopped = true
    /**
     * Jobs launched in onStart that onStop cancels and clears, so each start/stop cycle collects
     * only once.
     */
    private val startJobs = ArrayList<Job>()

    /**
     * Must run before onStart, because onStart reads the lateinit missionId; zoomOnLoad and
     * reloadItems both default to true.
     */
    fun setupMap(missionId: String, mapView: MapView, coordinator: FloatingButtonController?, zoomOnLoad: Boolean = true, reloadItems: Boolean = true) {
        this.missionId = missionId
        this.zoomOnLoad = zoomOnLoad
        this.mapView = mapView

        val currentController = mapViewModel.locationController
        val refreshMonitor = mapViewModel.refreshMonitor

        // If the record has changed or monitoring was flagged, unload the map and stop monitoring
        if (refreshMonitor.mapInfo?.mapType != missionRepository.getRecord(missionId) || mapViewModel.monitoring.also { mapViewModel.monitoring = false }) {

            // Reached when the monitor's map type differs from the repository record or the
            // monitoring flag was set. Because || short-circuits, the flag is reset only when the
            // record check is false.
            refreshMonitor.loadStateAlias.emitWithContext(ArcGISMapWrapper.LoadState.UNLOADED, AppDispatchers.background)
            refreshMonitor.mapInfo = null

            mapViewModel.stopMonitoring()
        }

        // The existing controller is reused only if it wraps this same MapView; a new view, for
        // example after recreation, gets a new wrapper around the shared refresh monitor.
        val locationController = if (currentController == null || currentController.mapView != mapView) {
            MapViewWrapper(mapView, mapViewModel.refreshMonitor)
        } else {
            currentController
        }

        coordinator?.also { coordinatorNonNull ->

            locationController.mapView.addMapRotationChangedListener {

                val rotation = locationController.mapView.mapRotation.toFloat()
                // Shows the compass only beyond 5 degrees either way. For example, rotation 30
                // shows it with the icon at -30, countering the map; rotation 3 hides it and
                // resets the icon to 0.
                if (abs(rotation) > 5f) {
                    coordinatorNonNull.show(FloatingButtonController.ButtonType.COMPASS)
                    coordinatorNonNull.compassButton.rotation = -rotation
                } else {
                    coordinatorNonNull.hide(FloatingButtonController.ButtonType.COMPASS)
                    coordinatorNonNull.compassButton.rotation = 0f
                }
            }

            // Runs the location button's action, but only while the map is LOADED; otherwise a
            // toast reports the action is unavailable.
            coordinatorNonNull.setVisibilityListener(FloatingButtonController.ButtonType.LOCATION) {

                if (locationController.mapWrapper.loadState.value == ArcGISMapWrapper.LoadState.LOADED) {

                    when (locationController.mapView.locationDisplay.autoPanMode) {

                        // In RECENTER mode the pan runs as a coroutine in the fragment's lifecycle
                        // scope.
                        LocationDisplay.AutoPanMode.RECENTER -> {

                            lifecycleScope.launch {
                                NorneToPanCoroutine(locationController, this@NorneToFragment, coordinatorNonNull)()
                            }
                        }
                        // In the other listed modes the icon resets, the map rotates back to 0
                        // degrees, and the RecenterAutoPanAction is passed to the handler that
                        // runs when the rotation future completes.
                        LocationDisplay.AutoPanMode.OFF, LocationDisplay.AutoPanMode.NAVIGATION, LocationDisplay.AutoPanMode.COMPASS_NAVIGATION -> {

                            coordinatorNonNull.setActionIcon(R.drawable.ic_location)
                            val recenter = RecenterAutoPanAction(locationController)
                            val future = locationController.mapView.setViewpointRotationAsync(0.0)
                            LoadingHelpers.addDoneCallback(future, CancelContinuationHandler(recenter) as (Any?) -> Unit)
                        }
                        else -> {
                        }
                    }
                } else {

                    val text = getString(R.string.unavailable)
                    showToastOnUi(text)
                }
            }

            coordinatorNonNull.setVisibilityListener(FloatingButtonController.ButtonType.COMPASS) {

                val future = locationController.mapView.setViewpointRotationAsync(0.0)
                // The compass button only resets rotation; its completion handler gets null, so no
                // follow-up action is passed.
                LoadingHelpers.addDoneCallback(future, CancelContinuationHandler(null) as (Any?) -> Unit)

                coordinatorNonNull.setActionIcon(R.drawable.ic_location)
            }
        }

        // Stored in the shared view model so onStart, onPause and onRequestPermissionsResult can
        // reach the controller and buttons.
        mapViewModel.locationController = locationController
        mapViewModel.coordinator = coordinator

        // Recreate the mission items view for the current map
        if (reloadItems) {

            // Reads back the controller just stored. The old tracker is disposed before it is
            // replaced, so only one items view exists; its collectors start in onStart's LOADED
            // branch.
            mapViewModel.locationController?.also { locationController ->

                mapViewModel.locationTracker?.dispose()
                mapViewModel.locationTracker = null
                mapViewModel.locationTracker = NorneToItemsView(missionId, locationController)
            }
        }
    }

    override fun onStop() {

        // Skipped while stopped is true; in that case only the job cancellation below runs.
        if (!stopped) {

            mapViewModel.stopMonitoring()

            mapViewModel.locationTracker?.dispose()
            mapViewModel.locationTracker = null
            // Emits UNLOADED on the background dispatcher and clears mapInfo, so the next setupMap
            // sees no map info and resets monitoring.
            mapViewModel.refreshMonitor.loadStateAlias.emitWithContext(ArcGISMapWrapper.LoadState.UNLOADED, AppDispatchers.background)
            mapViewModel.refreshMonitor.mapInfo = null
            mapViewModel.locationController = null
            mapViewModel.sheetController = null
            mapViewModel.coordinator = null
            mapViewModel.viewpoint = null
        }

        stopped = true
        // The viewpoint-waiting job launched in onStart is not in this list; it cancels itself
        // after the first LOADED state.
        startJobs.forEach { it.cancel() }
        startJobs.clear()
        super.onStop()
    }

    /**
     * Starts the location display if permission was granted, otherwise requests the location permissions again
     *
     */

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // requestCode is not checked, and only the first result counts. An empty array, as on a
        // cancelled request, falls to the else branch.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            val locationController = mapViewModel.locationController
            locationController?.startLocationDisplay(zoomOnLoad, null)
        } else {

            // Asks again only when the system says a rationale should be shown, using the same
            // code 1320 as the request in onStart.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    1320
                )
            }
        }
    }

    /**
     * Loads the mission map, observes its load state and handles map events.
     *
     */

    override fun onStart() {
        super.onStart()

        // mapView is unset until setupMap runs; this check avoids an
        // UninitializedPropertyAccessException.
        if (this::mapView.isInitialized) {
            mapViewModel.refreshMonitor.setMapView(mapView)
        }

        // Starts once per shared view model: the job runs in the application scope, so it outlives
        // this fragment and is not in startJobs.
        if (mapViewModel.refreshJob == null) {
            Log.d("MapRefresh", "Start Monitoring Map Refresh")
            mapViewModel.refreshJob = applicationScope().launch(launchContext) {
                MonitorMapRefreshContinuation(this, mapViewModel)
            }
        }

        val flow = mapViewModel.refreshMonitor
        // Every branch sets both layouts, so only one of loading or error is visible at a time, or
        // neither.
        startJobs += lifecycleScope.launch {

            flow.loadState.collect { state ->

                when (state) {
                    ArcGISMapWrapper.LoadState.UNLOADED -> {

                        mapViewModel.locationTracker?.dispose()

                        requireView().findViewById<ConstraintLayout>(R.id.map_load_error_layout).also { it.setViewVisible(false) }
                        requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(false) }
                    }
                    ArcGISMapWrapper.LoadState.LOADING -> {

                        // Show list loader
                        requireView().findViewById<ConstraintLayout>(R.id.map_load_error_layout).also { it.setViewVisible(false) }
                        requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(true) }
                    }
                    ArcGISMapWrapper.LoadState.LOADED -> {

                        mapViewModel.locationTracker?.also { tracker ->

                            // Start loading and observing the mission items
                            val loader = tracker.itemsLoader
                            // Items load on the background dispatcher while collection, selection
                            // and touch handling run on main; the tracker's own scopes own these
                            // coroutines.
                            tracker.scopes.getCoroutineScope(AppDispatchers.background).launch(launchContext) { loader.loadItems() }
                            tracker.scopes.getCoroutineScope(AppDispatchers.main).launch { tracker.collectItems() }
                            tracker.mapViewWrapper.touchListeners.add(tracker.mapListener)
                            tracker.scopes.getCoroutineScope(AppDispatchers.main).launch { tracker.collectSelection() }
                            tracker.scopes.getCoroutineScope(AppDispatchers.background).launch { tracker.collectUpdates() }
                        }

                        requireView().findViewById<ConstraintLayout>(R.id.map_load_error_layout).also { it.setViewVisible(false) }
                        requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(false) }
                    }
                    ArcGISMapWrapper.LoadState.FAILED_TO_LOAD -> {

                        mapViewModel.locationTracker?.dispose()

                        requireView().findViewById<ConstraintLayout>(R.id.map_load_error_layout).also { it.setViewVisible(true) }
                        requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(false) }
                    }
                }
            }
        }

        // Reads missionId, so this throws if setupMap has not run.
        startJobs += lifecycleScope.launch {

            // Try and get record
            val record = missionRepository.getRecord(missionId)

            // If record is null, need to sync mission record
            if (record == null) {

                requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(true) }

                var syncJob: Job? = null
                // Runs alongside the record-flow collection below. The first non-empty list of
                // online maps stores its first entry as the record, then the observer cancels
                // itself; the record flow then delivers that record to setMapType.
                syncJob = launch {
                    missionRepository.observeOnlineMaps(missionId).collect { detail ->

                        if (detail.isNotEmpty()) {
                            missionRepository.setRecord(missionId, detail.first())
                            syncJob?.cancel()
                        }
                    }
                }
            } else {
                flow.setMapType(record)
            }

            // Collect map updates
            missionRepository.getRecordFlow(missionId).collect { mission ->

                if (mission != null) {
                    flow.setMapType(mission)
                } else {

                    // Show map error layout if no record
                    requireView().findViewById<ConstraintLayout>(R.id.map_loading_constraintLayout).also { it.setViewVisible(false) }
                    requireView().findViewById<ConstraintLayout>(R.id.map_load_error_layout).also { it.setViewVisible(true) }
                }
            }
        }

        // Runs only after setupMap has stored a controller.
        mapViewModel.locationController?.also { locationController ->

            val viewpoint = mapViewModel.viewpoint
            // The saved viewpoint is consumed once, so a later start without a pause does not
            // restore it again.
            mapViewModel.viewpoint = null

            // For example, after a pause a viewpoint exists, so zoom is false and the saved view
            // is restored; on a first start with zoomOnLoad, zoom is true.
            val zoom = zoomOnLoad && viewpoint == null

            var job: Job? = null
            job = lifecycleScope.launch {

                // Waits for the first LOADED state, starts the location display, then cancels
                // itself.
                mapViewModel.refreshMonitor.loadState.collect { state ->
                    if (state == ArcGISMapWrapper.LoadState.LOADED) {
                        locationController.startLocationDisplay(zoom, viewpoint)
                        job?.cancel()
                    }
                }
            }

            startJobs += lifecycleScope.launch {
                locationController.eventFlow.collect { event ->
                    when (event) {
                        MapViewWrapper.LocationError.NO_LOCATION_PERMISSION -> {
                            val activity = requireActivity()
                            val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            // Requests permissions only if fine or coarse location is missing.
                            if (!permissions.all { PermissionUtils.isPermissionGranted(activity, it) }) {
                                // Request location permissions if not granted
                                ActivityCompat.requestPermissions(
                                    requireActivity(),
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                    1320
                                )
                            }
                        }
                        MapViewWrapper.LocationError.NO_LOCATION_ON_MAP -> {
                            showToastOnUi(getString(R.string.eaf_element_not_in_map_extent_error_message))
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Remember the current viewpoint so it can be restored when the map is shown again
        mapViewModel.viewpoint = mapViewModel.locationController?.mapView?.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)

        val flow = mapViewModel.refreshMonitor
        // Detaching the map and emitting UNLOADED means onStart's setMapView and the next LOADED
        // state restart the items view and location display.
        flow.mapView?.map = null
        flow.mapView = null
        flow.loadStateAlias.emitWithContext(ArcGISMapWrapper.LoadState.UNLOADED, AppDispatchers.background)
        super.onPause()
    }
}
