/*
 * Lets the user place a single point on a map with an ArcGIS SketchEditor, shows its coordinates,
 * and passes the chosen location on through MainCoordinator. A cached point is restored from saved
 * state. In onStart the fragment may centre the map on a location passed in its arguments, and it
 * starts a point-mode SketchEditor each time the map reports LOADED. onStop cancels that
 * collection, keeps the sketch's centre in dropPoint and detaches the editor, and
 * onSaveInstanceState writes dropPoint as JSON. renderState, fed by DropPointViewModel, switches
 * between the coordinates and no-location labels and handles LocationAction and ClearAction
 * events.
 */
package com.esri.responder.screen.map.dropPoint

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.s_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.location2.NorneToFragment
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.mapping.view.SketchCreationMode
import com.esri.arcgisruntime.mapping.view.SketchEditConfiguration
import com.esri.arcgisruntime.mapping.view.SketchEditor
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.crypto.FutureCompletion
import app.di.fragmentScope
import app.droppoint.DropPointClickListener
import app.droppoint.FragmentProvider
import app.droppoint.MapEvent
import app.droppoint.DropPointViewModel
import app.droppoint.DropPointViewModel.ViewAction.ClearAction
import app.droppoint.DropPointViewModel.ViewAction.LocationAction
import app.droppoint.DropPointViewModel.ViewState
import app.droppoint.NavClickListener
import app.droppoint.ViewModelResolver
import app.entity.data.Location2
import app.portal.toPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.VertexChangedListener
import app.map.ArcGISMapWrapper.LoadState
import navigation.Destinations
import navigation.Destinations.ArgumentKeys
import app.attachments.ImageUtils
import app.attachments.applySystemInsets
import app.attachments.FormatUtilsKt.coordinatesLabel
import app.attachments.setViewVisible

class DropPointView : NorneToFragment<ViewState, MapEvent>() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Built on first access from a resolver given this fragment as owner plus its fragment scope.
     * The result is cast, so a resolver returning any other type throws ClassCastException on
     * first use.
     */
    override val viewModel: DropPointViewModel by lazy {
        val ownerProducer = FragmentProvider(this)
        val scope = fragmentScope(this)
        val factoryProducer = ViewModelResolver(ownerProducer, scope)
        factoryProducer.invoke() as DropPointViewModel
    }

    /**
     * Null until the map first reports LOADED after onStart, and replaced on every later LOADED
     * emission; showNoLocation and onStop act on whichever editor is current.
     */
    @JvmField var sketchEditor: SketchEditor? = null
    /**
     * Last known point, coming from saved state, from a location argument, or from the sketch
     * centre captured in onStop.
     */
    @JvmField var dropPoint: Point? = null
    /**
     * Non-null only between onStart, when the map has a location controller, and onStop.
     */
    private var sketchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.drop_point_view_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        // This is null on first creation, so a point is restored only after recreation. The cast
        // assumes the JSON is the Point written by onSaveInstanceState.
        savedInstanceState?.let {
            dropPoint = it.getString("cachedPoint")?.let { json ->
                Geometry.fromJson(json) as Point
            }
        }

        val missionId = s_2.o(arguments, ArgumentKeys.MISSION_ID)
        val mapView = requireView().findViewById<MapView>(R.id.map_mapView)
        val locateFab =
            requireView().findViewById<FloatingActionButton>(R.id.drop_point_location_floatingButton)
        val compassFab =
            requireView().findViewById<FloatingActionButton>(R.id.map_compass_floatingButton)
        val fabs = FloatingButtonController(locateFab, compassFab)
        setupMap(missionId, mapView, fabs)
    }

    override fun onStart() {
        super.onStart()
        // With no location controller, neither the centring nor the sketch editor is set up, but
        // the click listeners below are still attached.
        mapViewModel.locationController?.let { mapContents ->
            if(s_2.g(requireArguments(), ArgumentKeys.LOCATION)) {
                val location = arguments?.getParcelable<Parcelable>("location") as? Location2
                // Removing the argument after reading it means a later onStart, such as one after
                // returning from the background, does not centre on it again.
                arguments?.remove("location")
                // A missing or non-Location2 parcelable sets dropPoint to null, which discards any
                // point restored in onViewCreated.
                dropPoint = location?.let {
                    val spatialReference = mapContents.mapView.spatialReference
                    it.toPoint(spatialReference)
                }
                dropPoint?.let { point ->
                    // Centres the map on the point once the map has loaded, then stops listening.
                    var job: Job? = null
                    job = lifecycleScope.launch {
                        mapContents.mapWrapper.loadStateAlias.collect {
                            if (it != LoadState.LOADED) return@collect
                            delay(1000)
                            mapContents.setViewpointIfOnMap(point.extent?.let { extent -> Viewpoint(extent) }, 0.0f, true)
                            job?.cancel()
                        }
                    }
                }
            }

            // Cancelled in onStop: every LOADED emission builds and starts a fresh SketchEditor,
            // replacing the previous one.
            sketchJob = lifecycleScope.launch {
                mapContents.mapWrapper.loadStateAlias.collect {
                    if (it != LoadState.LOADED) return@collect
                    sketchEditor = SketchEditor().apply {
                        val bitmap = ImageUtils.createTintedBitmap(
                            requireActivity(),
                            R.drawable.ic_drop_location_point,
                            null
                        )
                        // The marker symbol loads asynchronously. Its done listener pairs the
                        // future with a DropPointSketchHandler bound to this editor and fragment,
                        // so the handler may run only after editor.start below.
                        PictureMarkerSymbol.createAsync(BitmapDrawable(requireContext().resources, bitmap)).also { future ->
                            future.addDoneListener(
                                FutureCompletion(future, DropPointSketchHandler(this, this@DropPointView))
                            )
                        }
                        addSelectedVertexChangedListener(VertexChangedListener(this@DropPointView, 20))
                    }

                    sketchEditor?.let { editor ->
                        mapContents.mapView.sketchEditor = editor
                        // POINT mode with interaction edit lets the user place and drag one point
                        // directly, with no prior selection, no part selection and no context
                        // menu.
                        editor.start(SketchCreationMode.POINT, SketchEditConfiguration().apply {
                            vertexEditMode = SketchEditConfiguration.SketchVertexEditMode.INTERACTION_EDIT
                            setAllowPartSelection(false)
                            setContextMenuEnabled(false)
                            setRequireSelectionBeforeDrag(false)
                        })
                    }
                }
            }
        }

        // Cancel and done share DropPointClickListener, which is given 0 for cancel and 1 for
        // done.
        requireView().findViewById<TextView>(R.id.drop_point_cancel_textView)
            .setOnClickListener(DropPointClickListener(this, 0))

        // Done is disabled again on every start, and only showLocation re-enables it, so it stays
        // off until the view model renders a location.
        requireView().findViewById<TextView>(R.id.drop_point_done_textView).isEnabled = false

        requireView().findViewById<ConstraintLayout>(R.id.drop_point_layout).setOnClickListener(NavClickListener.dropPointOption)

        requireView().findViewById<TextView>(R.id.drop_point_done_textView)
            .setOnClickListener(DropPointClickListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        // The collection is cancelled first so that no new editor replaces the one being read and
        // stopped below.
        sketchJob?.cancel()
        sketchJob = null

        sketchEditor?.let {
            // For a point sketch, the extent centre is the point itself. An empty geometry, for
            // example after the sketch was cleared, leaves the previous dropPoint unchanged.
            it.geometry.extent.center.also { point ->
                if(!point.isEmpty) {
                    dropPoint = point
                }
            }
            it.stop()
        }

        // The map view's reference is cleared so the stopped editor is not left attached to it.
        mapViewModel.locationController?.run {
            mapView.sketchEditor = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when dropPoint is null; the JSON stored here is what onViewCreated
        // parses back into a Point.
        dropPoint?.let { outState.putString("cachedPoint", it.toJson()) }
    }

    /**
     * The labels are updated on every state. A pending event is acted on only when
     * getContentIfNotHandled returns one.
     */
    override fun renderState(viewState: ViewState) {
        val location = viewState.location

        if (location == null) {
            showNoLocation()
        } else {
            showLocation(location)
        }

        viewState.event.getContentIfNotHandled()?.let { viewAction ->
            when (viewAction) {
                is LocationAction -> {
                    val updatedLocation = viewAction.location
                    // When an "args" bundle was passed in, the location is put into it and the app
                    // navigates to the Destinations that s_2.q returns for it. Otherwise, if s_2.m
                    // yields a value for RESULT_KEY, the location is set through
                    // setArgumentAndCheck.
                    val argsBundle = arguments?.getBundle("args")
                    if(argsBundle != null) {
                        argsBundle.putParcelable("location", updatedLocation)
                        MainCoordinator.navigate(s_2.q(argsBundle) as Destinations, argsBundle)
                    } else {
                        arguments?.let { s_2.m(it, ArgumentKeys.RESULT_KEY) }?.let {
                            MainCoordinator.setArgumentAndCheck(it, updatedLocation)
                        }
                    }
                }
                is ClearAction -> MainCoordinator.instance.isDestinationCurrent()
            }
        }
    }

    /**
     * The sketch geometry and vertex selection are cleared only if an editor exists, while the
     * label and Done-button changes happen regardless.
     */
    fun showNoLocation() {
        sketchEditor?.let {
            it.clearGeometry()
            it.selectedVertex = null
        }

        requireView().findViewById<TextView>(R.id.drop_point_coordinates_textView).setViewVisible(false)
            requireView().findViewById<TextView>(R.id.drop_point_no_location_textView).setViewVisible(true)
            requireView().findViewById<TextView>(R.id.drop_point_done_textView).isEnabled = false
    }

    /**
     * Here the label text comes from coordinatesLabel, and this is the only place that enables the
     * Done button.
     */
    fun showLocation(location: Location2) {
        val coordinatesString = coordinatesLabel(location)
        requireView().findViewById<TextView>(R.id.drop_point_coordinates_textView).setViewVisible(true)
            requireView().findViewById<TextView>(R.id.drop_point_no_location_textView).setViewVisible(false)
            requireView().findViewById<TextView>(R.id.drop_point_coordinates_textView).text = coordinatesString
            requireView().findViewById<TextView>(R.id.drop_point_done_textView).isEnabled = true
    }
}
