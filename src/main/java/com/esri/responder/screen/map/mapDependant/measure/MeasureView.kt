/*
 * Runs a map measuring panel: the user sketches a line or an area with an ArcGIS SketchEditor,
 * each sketch change goes to MeasureViewModel as a GeometryAction, and the returned MeasureState
 * drives renderState. renderState switches the sketch mode, swaps and syncs the two spinners and
 * shows the measurement text. The type spinner picks linear or area measuring, and the units
 * spinner picks a unit; both dispatch a UnitsAction. The editor exists only between onStart, which
 * builds, styles and attaches it, and onStop, which keeps its geometry in pendingGeometry and
 * detaches it. pendingGeometry also survives recreation as JSON under the key cachedGeometry,
 * which onCreateView reads back.
 */
package com.esri.responder.screen.map.mapDependant.measure

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.context.appContext
import app.bottomsheet.BottomSheetState
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.PointCollection
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.mapping.view.SketchCreationMode
import com.esri.arcgisruntime.mapping.view.SketchEditor
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import app.map.MapViewWrapper
import measure.MeasureAction
import measure.MeasureClickListener
import measure.MeasureViewModel
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.ACRES
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.HECTARES
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.SQUARE_FEET
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.SQUARE_KILOMETERS
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.SQUARE_METERS
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.SQUARE_MILES
import measure.MeasureViewModel.MeasureState.MeasureType.AreaUnit2.SQUARE_YARDS
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.FEET
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.KILOMETERS
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.METERS
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.MILES
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.NAUTICAL_MILES
import measure.MeasureViewModel.MeasureState.MeasureType.LinearUnit2.YARDS
import app.mission.map.NorneToItemsView
import app.location2.MviMapPanelFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.crypto.loadGeometryIntoEditor
import app.spinner.SpinnerAdapter

/**
 * Map panel built on the MVI base class: state comes in through renderState, and user input goes
 * out through dispatch.
 */
class MeasureView : MviMapPanelFragment<MeasureViewModel.MeasureState, MeasureAction>() {

    /**
     * Each getter looks its view up again on every access through requireView(), so it throws if
     * read before onCreateView returns or after the view is destroyed.
     */
    private val mission_measure_units_spinner get() = requireView().findViewById<Spinner>(R.id.mission_measure_units_spinner)
    private val mission_measure_type_spinner get() = requireView().findViewById<Spinner>(R.id.mission_measure_type_spinner)
    private val mission_measure_measurement_textView get() = requireView().findViewById<TextView>(R.id.mission_measure_measurement_textView)
    private val mission_measure_undo_imageButton get() = requireView().findViewById<ImageButton>(R.id.mission_measure_undo_imageButton)
    private val mission_measure_redo_imageButton get() = requireView().findViewById<ImageButton>(R.id.mission_measure_redo_imageButton)
    private val mission_measure_delete_imageButton get() = requireView().findViewById<ImageButton>(R.id.mission_measure_delete_imageButton)

    /**
     * Resolved through Koin on first access and reused after that.
     */
    override val viewModel: MeasureViewModel by lazy { getViewModel<MeasureViewModel>() }

    // The sketch geometry when leaving the fragment screen
    private var pendingGeometry: Geometry? = null

    override val isMapEnabled: Boolean = false

    /**
     * Brings the screen in line with viewState. Each spinner selection is set only when it
     * differs, because setSelection can fire the spinner's listener, which dispatches again.
     */
    override fun renderState(viewState: MeasureViewModel.MeasureState) {
        when (val type = viewState.measureType) {
            is MeasureViewModel.MeasureState.MeasureType.LinearMeasureType -> {
                // The sketch is rebuilt only when the editor is not already drawing a polyline.
                // The geometry is read before stop() so it can be carried over. A polygon becomes
                // its outline polyline, and any other geometry, or none, starts an empty polyline
                // sketch.
                if (mSketchEditor.sketchCreationMode != SketchCreationMode.POLYLINE) {
                    val geometry = mSketchEditor.geometry
                    mSketchEditor.stop()

                    if (geometry != null) {
                        val polyline = when (geometry) {
                            is Polyline -> geometry
                            is Polygon -> geometry.toPolyline()
                            else -> null
                        }

                        if (polyline != null)
                            loadGeometryIntoEditor(mSketchEditor, polyline)
                        else
                            mSketchEditor.start(SketchCreationMode.POLYLINE)
                    }
                    else {
                        mSketchEditor.start(SketchCreationMode.POLYLINE)
                    }
                }
                // Coming from area mode, the distance adapter replaces the area one but the old
                // position is kept. For example, SQUARE_METERS at position 3 lands on METERS at 3.
                // The units listener then maps any remembered area unit to its linear match.
                if (mission_measure_units_spinner.adapter !== distanceUnitsAdapter) {
                    val index = mission_measure_units_spinner.selectedItemPosition
                    mission_measure_units_spinner.adapter = distanceUnitsAdapter
                    mission_measure_units_spinner.setSelection(index)
                }
                // A unit missing from distanceUnits leaves the units spinner as it is.
                if (distanceUnits.contains(type.units)) {
                    val index = distanceUnits.indexOf(type.units)
                    if (mission_measure_units_spinner.selectedItemPosition != index) {
                        mission_measure_units_spinner.setSelection(index)
                    }
                }
                // Position 0 of the type spinner is linear measuring.
                if (mission_measure_type_spinner.selectedItemPosition != 0) {
                    mission_measure_type_spinner.setSelection(0)
                }
            }
            is MeasureViewModel.MeasureState.MeasureType.AreaMeasureType -> {
                // Mirrors the linear branch for polygons: the geometry is read, the editor is
                // stopped and a polygon sketch is started before any carried-over shape is loaded.
                if (mSketchEditor.sketchCreationMode != SketchCreationMode.POLYGON) {
                    val geometry = mSketchEditor.geometry
                    mSketchEditor.stop()
                    mSketchEditor.start(SketchCreationMode.POLYGON)

                    if (geometry != null) {
                        val polygon = when (geometry) {
                            is Polygon -> geometry
                            // A polyline is closed into a polygon from the points of its first part
                            is Polyline ->
                                if (geometry.parts != null && !geometry.parts.isEmpty())
                                    Polygon(PointCollection(geometry.parts[0].points))
                                else
                                    null
                            else -> null
                        }

                        if (polygon != null) {
                            loadGeometryIntoEditor(mSketchEditor, polygon)
                        }
                        else {
                            mSketchEditor.start(SketchCreationMode.POLYGON)
                        }
                    }
                    else {
                        mSketchEditor.start(SketchCreationMode.POLYGON)
                    }
                }
                // The position is kept across the swap. For example, YARDS at 1 becomes
                // SQUARE_YARDS at 1, and NAUTICAL_MILES at 5 becomes ACRES.
                if (mission_measure_units_spinner.adapter !== areaUnitsAdapter) {
                    val index = mission_measure_units_spinner.selectedItemPosition
                    mission_measure_units_spinner.adapter = areaUnitsAdapter
                    mission_measure_units_spinner.setSelection(index)
                }
                if (areaUnits.contains(type.units)) {
                    val index = areaUnits.indexOf(type.units)
                    if (mission_measure_units_spinner.selectedItemPosition != index) {
                        mission_measure_units_spinner.setSelection(index)
                    }
                }
                if (mission_measure_type_spinner.selectedItemPosition != measureTypeAreaIndex) {
                    mission_measure_type_spinner.setSelection(measureTypeAreaIndex)
                }
            }
        }

        // The measurement text is shown exactly as the state gives it.
        mission_measure_measurement_textView.text = viewState.measurementValue
        // Undo, redo and delete follow the editor's own state, not viewState.
        updateButtonStates()
    }

    /**
     * Created in onStart only when a location controller exists. renderState and
     * updateButtonStates read it without a check, so they assume onStart has already set it.
     */
    lateinit var mSketchEditor: SketchEditor

    /**
     * Remembers the unit last dispatched in each mode. After a mode switch, the units listener
     * turns the old mode's unit into its counterpart in the new list and clears it, so this
     * mapping happens once per switch.
     */
    private var selectedDistanceUnit: MeasureViewModel.MeasureState.MeasureType.LinearUnit2? = null
    private var selectedAreaUnit: MeasureViewModel.MeasureState.MeasureType.AreaUnit2? = null

    private lateinit var measureUnitsItemSelectedListener: AdapterView.OnItemSelectedListener
    private lateinit var measureTypeItemSelectedListener: AdapterView.OnItemSelectedListener

    /**
     * A collapsed bottom sheet state built from 120dp converted to pixels, for example 240 px at a
     * density of 2.0. It is lazy because it needs the context.
     */
    private val sketchSymbolLayout by lazy {
        BottomSheetState(
            STATE_COLLAPSED,
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    120.0f,
                    requireContext().resources.displayMetrics
                )
                .toInt(),
            16
        )
    }

    /**
     * Called by the base panel with the shared map views. It installs the map touch listener and
     * refreshes the floating buttons when a controller is given.
     */
    override val mapUpdater: (MapViewWrapper, FloatingButtonController?, NorneToItemsView) -> Unit =
        { sharedMapViews: MapViewWrapper,
          floatingButtonController: FloatingButtonController?,
          norneToItemsView: NorneToItemsView ->

            sharedMapViews
                .installTouchListener()

            floatingButtonController?.refresh()
        }

    /**
     * Returns the same lazily built bottom sheet state on every read.
     */
    override val retryPolicy: BottomSheetState
        get() = sketchSymbolLayout

    /**
     * Sets up the sketch editor and all panel controls. Everything inside the let runs only when
     * the map view model has a location controller; without one, the spinners and buttons get no
     * adapters or listeners.
     */
    override fun onStart() {
        super.onStart()

        // Restrict visible floating buttons
        mapViewModel.coordinator
            ?.setVisibleButtons(
                setOf(
                    FloatingButtonController.ButtonType.LOCATION
                )
            )

        // A fresh editor is made on every start, because onStop stops the previous one and removes
        // it from the map view.
        mapViewModel.locationController?.let {
            mSketchEditor = SketchEditor().applyStyle()
            mSketchEditor
                .addGeometryChangedListener(
                    geometryChangedListener
                )

            it.mapView.sketchEditor = mSketchEditor

            // Takes the geometry left by onStop or onCreateView and clears the field, so that
            // geometry is loaded only once. When there is none, an empty polygon sketch starts.
            pendingGeometry
                .also { pendingGeometry = null }
                ?.let {
                    loadGeometryIntoEditor(mSketchEditor, it)
                }
                ?: mSketchEditor.start(
                    SketchCreationMode.POLYGON
                )

            // When the adapter was just swapped and a unit from the other mode is remembered, this
            // listener does not dispatch. It selects the matching unit in the new list, clears the
            // memory and leaves the new selection to come back through this listener, which then
            // reaches a dispatching branch.
            measureUnitsItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long) {

                    when {
                        mission_measure_units_spinner
                            .adapter === distanceUnitsAdapter &&
                                selectedAreaUnit != null -> {
                            // ACRES and HECTARES have no linear counterpart in distanceUnits, so
                            // they fall back to YARDS. For example, SQUARE_KILOMETERS maps to
                            // KILOMETERS at position 4.
                            val unit = when (selectedAreaUnit!!) {
                                SQUARE_FEET -> FEET
                                SQUARE_YARDS -> YARDS
                                SQUARE_MILES -> MILES
                                SQUARE_METERS -> METERS
                                SQUARE_KILOMETERS -> KILOMETERS
                                ACRES, HECTARES -> YARDS
                            }
                            selectedAreaUnit = null
                            mission_measure_units_spinner
                                .setSelection(
                                    distanceUnits.indexOf(unit),
                                    true
                                )
                        }
                        // An ordinary linear pick: the position indexes distanceUnits, so position
                        // 5 dispatches NAUTICAL_MILES.
                        mission_measure_units_spinner
                            .adapter === distanceUnitsAdapter -> {
                            val type =
                                distanceUnits[position]

                            selectedDistanceUnit = type
                            dispatch(
                                MeasureAction.UnitsAction(
                                    MeasureViewModel.MeasureState.MeasureType.LinearMeasureType(
                                        type
                                    )
                                )
                            )
                        }
                        mission_measure_units_spinner
                            .adapter === areaUnitsAdapter &&
                                selectedDistanceUnit != null -> {
                            // NAUTICAL_MILES has no square counterpart in areaUnits, so it maps to
                            // SQUARE_MILES at position 2. For example, FEET maps to SQUARE_FEET at
                            // position 0.
                            val unit = when (selectedDistanceUnit!!) {
                                FEET -> SQUARE_FEET
                                YARDS -> SQUARE_YARDS
                                MILES -> SQUARE_MILES
                                METERS -> SQUARE_METERS
                                KILOMETERS -> SQUARE_KILOMETERS
                                NAUTICAL_MILES -> SQUARE_MILES
                            }
                            selectedDistanceUnit = null
                            mission_measure_units_spinner
                                .setSelection(
                                    areaUnits.indexOf(unit),
                                    true
                                )
                        }
                        // An ordinary area pick: the position indexes areaUnits, so position 6
                        // dispatches HECTARES.
                        mission_measure_units_spinner
                            .adapter === areaUnitsAdapter -> {
                            val type =
                                areaUnits[position]

                            selectedAreaUnit = type
                            dispatch(
                                MeasureAction.UnitsAction(
                                    MeasureViewModel.MeasureState.MeasureType.AreaMeasureType(
                                        type
                                    )
                                )
                            )
                        }
                        else -> Unit
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

            // The adapter and the default position are set before the listener is attached, so
            // this setup selection is made while no listener is installed.
            mission_measure_units_spinner.adapter = distanceUnitsAdapter
            mission_measure_units_spinner.setSelection(defaultIndex, false)
            mission_measure_units_spinner.onItemSelectedListener = measureUnitsItemSelectedListener

            measureTypeItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The type position also indexes the unit lists. Picking linear dispatches
                    // FEET (distanceUnits[0]), and picking area dispatches SQUARE_YARDS
                    // (areaUnits[1]). Any other position dispatches nothing.
                    when (position) {
                        0 ->
                            dispatch(
                                MeasureAction.UnitsAction(
                                    MeasureViewModel.MeasureState.MeasureType.LinearMeasureType(
                                        distanceUnits[position]
                                    )
                                )
                            )
                        measureTypeAreaIndex ->
                            dispatch(
                                MeasureAction.UnitsAction(
                                    MeasureViewModel.MeasureState.MeasureType.AreaMeasureType(
                                        areaUnits[position]
                                    )
                                )
                            )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

            // Same order as the units spinner: adapter, default position, then listener.
            mission_measure_type_spinner.adapter = measurementTypeAdapter
            mission_measure_type_spinner.setSelection(defaultIndex, false)
            mission_measure_type_spinner.onItemSelectedListener = measureTypeItemSelectedListener

            mission_measure_undo_imageButton.setOnClickListener(MeasureClickListener(this@MeasureView, 0))

            mission_measure_redo_imageButton.setOnClickListener {
                mSketchEditor.redo()
            }

            // Clearing the geometry fires the geometry listener, which refreshes the button
            // states; the measurement is reset with it.
            mission_measure_delete_imageButton.setOnClickListener(MeasureClickListener(this@MeasureView, 1))
        }
    }

    /**
     * Undoes onStart: the listener comes off, the geometry is kept in pendingGeometry for the next
     * start or for saving, and the editor is stopped and taken off the map view.
     */
    override fun onStop() {
        super.onStop()

        mapViewModel.locationController?.let {
            mSketchEditor
                .removeGeometryChangedListener(
                    geometryChangedListener
                )

            // Read before stop(), which ends the sketch session.
            pendingGeometry = mSketchEditor.geometry
            mSketchEditor.stop()
            it.mapView.sketchEditor = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores a geometry saved as JSON by onSaveInstanceState, which onStart then loads. With
        // no saved state or no key, pendingGeometry becomes null.
        pendingGeometry =
            savedInstanceState
                ?.getString("cachedGeometry")
                ?.let {
                    Geometry.fromJson(it)
                }

        return inflater.inflate(
            R.layout.mission_measure_layout,
            container,
            false
        )
    }

    /**
     * Only pendingGeometry is written, as JSON under cachedGeometry. Nothing is saved while it is
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val geometry = pendingGeometry
        if (geometry != null) {
            outState.putString(
                "cachedGeometry",
                geometry.toJson()
            )
            outState.putString(
                "cachedGeometry",
                geometry.toJson()
            )
        }
    }

    /**
     * Runs on every sketch change. The isAdded check stops it from touching views or dispatching
     * once the fragment is detached. A null geometry refreshes the buttons but dispatches nothing.
     */
    private val geometryChangedListener =
        SketchGeometryChangedListener {
            if (isAdded) {
                updateButtonStates()
                mSketchEditor.geometry?.let { dispatch(MeasureAction.GeometryAction(it)) }
            }
        }

    /**
     * Spinner positions index this list, so its order must match array_distance_units and its
     * abbreviations.
     */
    private val distanceUnits by lazy {
        listOf(
            FEET,
            YARDS,
            MILES,
            METERS,
            KILOMETERS,
            NAUTICAL_MILES
        )
    }

    /**
     * Shows the distance unit names together with their abbreviations from the two string arrays.
     */
    private val distanceUnitsAdapter: SpinnerAdapter<String> by lazy {
        SpinnerAdapter(
            requireContext(),
            resources.getStringArray(R.array.array_distance_units),
            resources.getStringArray(R.array.array_distance_units_abbreviations)
        )
            .apply {
                setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
            }
    }

    /**
     * Seven entries, indexed by units spinner position, in the same order as array_area_units and
     * its abbreviations.
     */
    private val areaUnits by lazy {
        listOf(
            SQUARE_FEET,
            SQUARE_YARDS,
            SQUARE_MILES,
            SQUARE_METERS,
            SQUARE_KILOMETERS,
            ACRES, HECTARES
        )
    }

    private val areaUnitsAdapter: ArrayAdapter<String> by lazy {
        SpinnerAdapter(
            requireContext(),
            resources.getStringArray(R.array.array_area_units),
            resources.getStringArray(R.array.array_area_units_abbreviations)
        )
            .apply {
                setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
            }
    }

    /**
     * Positions 0 and measureTypeAreaIndex are read as linear and area measuring.
     */
    private val measurementTypeAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.array_measurement_type)
        )
            .apply {
                setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
            }
    }

    /**
     * Called from renderState and on each sketch change. For a null geometry, null?.isEmpty yields
     * null, and null == false is false, so having no geometry also disables delete.
     */
    fun updateButtonStates() {
        mission_measure_delete_imageButton.isEnabled = mSketchEditor.geometry?.isEmpty == false
        mission_measure_undo_imageButton.isEnabled = mSketchEditor.canUndo()
        mission_measure_redo_imageButton.isEnabled = mSketchEditor.canRedo()
    }

    /**
     * Position of area measuring in the type spinner; renderState and the type listener both rely
     * on it.
     */
    private val measureTypeAreaIndex = 1

    /**
     * Sets the editor's symbols: size-15 circle vertices with a 2-wide black outline, selected
     * vertices in the disabled-button colour with a red outline, 2-wide black lines, and a green
     * fill at alpha 50 of 255 with a black outline. Returns the same editor, so it chains after
     * the constructor.
     */
    private fun SketchEditor.applyStyle() = apply {
        sketchStyle
            .vertexSymbol =
            SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.CIRCLE,
                ContextCompat.getColor(
                    appContext(),
                    R.color.shade_20
                ),
                15f
            )
                .apply {
                    outline =
                        SimpleLineSymbol(
                            SimpleLineSymbol.Style.SOLID,
                            ContextCompat.getColor(
                                appContext(),
                                R.color.black
                            ),
                            2f
                        )
                }

        sketchStyle
            .fillSymbol =
            SimpleFillSymbol(
                SimpleFillSymbol.Style.SOLID,
                ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    ),
                    50
                ),
                SimpleLineSymbol(
                    SimpleLineSymbol.Style.SOLID,
                    ContextCompat.getColor(
                        appContext(),
                        R.color.black
                    ),
                    2f
                )
            )

        sketchStyle
            .lineSymbol =
            SimpleLineSymbol(
                SimpleLineSymbol.Style.SOLID,
                ContextCompat.getColor(
                    appContext(),
                    R.color.black
                ),
                2f
            )

        sketchStyle
            .selectedVertexSymbol =
            SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.CIRCLE,
                ContextCompat.getColor(
                    appContext(),
                    R.color.button_background_filled_disabled
                ),
                15f
            )
                .apply {
                    outline =
                        SimpleLineSymbol(
                            SimpleLineSymbol.Style.SOLID,
                            ContextCompat.getColor(
                                appContext(),
                                R.color.red
                            ),
                            2f
                        )
                }
    }

    companion object {

        /**
         * Starting position for both spinners: linear in the type spinner and FEET in the units
         * list.
         */
        const val defaultIndex = 0
    }
}
