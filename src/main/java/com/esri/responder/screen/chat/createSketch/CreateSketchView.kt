/*
 * Hosts a map screen where the user sketches a point or a polyline, writes a short message, adds
 * attachments and sends them. onViewCreated sets up the map, a graphics overlay and a touch
 * listener; the listener's point and polyline callbacks dispatch state only after an extent check.
 * renderState then draws the view model's state back onto that listener and overlay and refreshes
 * the tool buttons. The message text and attachments are copied to resourceStrings in onPause and
 * restored in onStart, which also starts collecting picked file paths through AttachmentsCollector
 * until onStop.
 */
package com.esri.responder.screen.chat.createSketch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.attachment.AttachmentAdapter
import app.attachments.applySystemInsets
import app.attachments.setOnClickAction
import app.attachments.showPopupMenu
import app.attachments.setViewVisible
import app.attachments.showToastOnUi
import app.chat.conversation.ConversationEditorListener
import app.chat.sketch.CreateSketchViewModel
import app.chat.sketch.SketchActionClickListener
import app.chat.sketch.SketchCoroutineLauncher
import app.chat.sketch.SketchDataLauncher
import app.chat.sketch.SketchState
import app.chat.sketch.SketchFocusListener
import app.chat.sketch.SketchTouchListener
import app.chat.sketch.SketchToolClickListener
import app.chat.sketch.SendMessageClickHandler
import app.context.appContext
import app.crypto.createPolylineAreaGraphic
import app.crypto.createPolylineGraphic
import app.location2.NorneToFragment
import navigation.Destinations
import app.state.SharedState as resourceStrings
import app.text.bindCharLimit
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * dispatch sends SketchState values to the view model, and renderState receives its ViewState.
 */
class CreateSketchView : NorneToFragment<CreateSketchViewModel.ViewState, SketchState>() {

    /**
     * Belongs to this fragment: it is added to the map wrapper in onViewCreated and removed in
     * onDestroyView, and the touch listener draws points and strokes into it.
     */
    private val graphicsOverlay: GraphicsOverlay = GraphicsOverlay()

    // Picked file paths waiting to be added as attachments
    internal val stateFlow: MutableStateFlow<Set<String>?> = MutableStateFlow(null)

    /**
     * Collects stateFlow only between onStart and onStop. Paths set while the screen is stopped
     * stay in the flow and are delivered when collection resumes, because a StateFlow hands its
     * current value to each new collector.
     */
    private var attachmentsJob: Job? = null

    /**
     * Drives drawing while editMode is on. It is assigned in onViewCreated only when a map wrapper
     * exists, but renderState reads it unconditionally.
     */
    lateinit var geomessageCreateListener: SketchTouchListener
    /**
     * Plain map navigation handler, installed in place of the sketch listener when editMode is
     * off.
     */
    lateinit var editOnTouchListener: DefaultMapViewOnTouchListener

    override val viewModel: CreateSketchViewModel by viewModel(parameters = CreateSketchArgs(this))

    /**
     * Created on first use and kept on the fragment instance, so it outlives view recreation;
     * onPause and onStart copy its list to and from resourceStrings.recentItems.
     */
    val attachmentsAdapter: AttachmentAdapter by lazy {
        AttachmentAdapter(get(), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.create_sketch_layout, container, false)

    /**
     * Stashes the typed message and the current attachments so that onStart can put them back.
     */
    override fun onPause() {
        resourceStrings.portalName = chat_send_message_editText.text?.toString()
        resourceStrings.recentItems = attachmentsAdapter.attachments
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        mission_draw_content_cancel_action.setOnClickAction(CancelClickListener)

        // Overwrites the field only when the stored text differs, so a field that already matches
        // is left untouched.
        if (chat_send_message_editText.text.toString() != resourceStrings.portalName) {
            chat_send_message_editText.setText(resourceStrings.portalName)
        }
        // Replaces the adapter contents with the saved list only when they differ; clearing first
        // keeps the saved list from being added on top of the old entries.
        if (attachmentsAdapter.attachments != resourceStrings.recentItems) {
            attachmentsAdapter.clear()
            attachmentsAdapter.setAttachments(resourceStrings.recentItems, 0)
        }
        // Each start launches a fresh collector and onStop cancels it, so at most one collector
        // runs at a time.
        attachmentsJob = lifecycleScope.launch {
            stateFlow.collect(AttachmentsCollector(this@CreateSketchView))
        }
    }

    override fun onStop() {
        attachmentsJob?.cancel()
        attachmentsJob = null
        super.onStop()
    }

    override fun onDestroyView() {
        // Detaches the overlay that onViewCreated added to the same map wrapper, so it does not
        // stay on the wrapper after the view is gone.
        mapViewModel.mapWrapper?.removeGraphicsOverlay(graphicsOverlay)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        val missionId = s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)
        val mapView: MapView = map_mapView
        val mapLocationFloatingActionButton: FloatingActionButton = mission_draw_location_floatingButton
        val mapCompassFloatingActionButton: FloatingActionButton = map_compass_floatingButton
        setupMap(
            missionId,
            mapView,
            FloatingButtonController(mapLocationFloatingActionButton, mapCompassFloatingActionButton),
            zoomOnLoad = true
        )

        // Everything in this block needs the map wrapper. When the wrapper is null, no overlay is
        // added and neither touch listener is assigned.
        mapViewModel.mapWrapper?.also { mapWrapper ->
            mapWrapper.addGraphicsOverlay(graphicsOverlay)
            // The first callback receives a tapped point and the second a finished polyline. Each
            // is dispatched only when it lies inside the map extent; otherwise a toast is shown
            // and the state stays as it was.
            geomessageCreateListener = SketchTouchListener(
                { point ->
                    if (mapViewModel.extentChecker.isInExtent(point)) {
                        dispatch(SketchState.PointState(point))
                    } else {
                        showToastOnUi(getString(R.string.eaf_element_not_in_map_extent_error_message))
                    }
                },
                { polyline ->
                    if (mapViewModel.extentChecker.isInExtent(polyline)) {
                        dispatch(SketchState.PolylineState(polyline))
                    } else {
                        showToastOnUi(getString(R.string.eaf_element_not_in_map_extent_error_message))
                    }
                },
                graphicsOverlay,
                ContextCompat.getColor(appContext(), R.color.red),
                mapWrapper.mapView
            )
            editOnTouchListener = DefaultMapViewOnTouchListener(mapWrapper.mapView.context, mapWrapper.mapView)
        }

        // Hidden on this screen; the attachments button instead opens a popup with a gallery entry
        // and a camera entry.
        chat_send_message_sketch_button.visibility = View.GONE
        showPopupMenu(chat_send_message_attachments_button,
            listOf(
                getString(R.string.choose_from_gallery) to SketchCoroutineLauncher(this),
                getString(R.string.take_photo) to SketchDataLauncher(this),
            )
        )

        // Starts disabled; renderState and AttachmentsCollector enable it once a graphic exists.
        chat_send_message_send_button.isEnabled = false
        chat_send_message_send_button.setOnClickAction(SendMessageClickHandler(this))
        chat_send_message_editText.onFocusChangeListener = SketchFocusListener(this, 0)
        // Ties the message field to the counter view with a limit of 280 characters.
        chat_send_message_editText.bindCharLimit(
            chat_send_message_charLimit_textView,
            280,
            null
        )
        chat_send_message_editText.setOnEditorActionListener(ConversationEditorListener(this, 1))
        chat_send_message_attachments_recyclerView.adapter = attachmentsAdapter

        // The integer is the only thing that differs between instances of the same listener class,
        // so each button's index must stay distinct within its class.
        mission_draw_content_delete_action.setOnClickListener(
            SketchToolClickListener(this, 0)
        )
        mission_draw_content_fill_action.setOnClickListener(
            SketchActionClickListener(this, 0)
        )
        mission_draw_content_color_picker_action.setOnClickListener(
            SketchToolClickListener(this, 1)
        )
        mission_draw_content_smart_shape_circle_action.setOnClickListener(
            SketchActionClickListener(this, 1)
        )
        mission_draw_content_smart_shape_rectangle_action.setOnClickListener(
            SketchToolClickListener(this, 2)
        )
        mission_draw_content_smart_shape_straight_line_action.setOnClickListener(
            SketchActionClickListener(this, 2)
        )
        mission_draw_content_smart_shape_revert_action.setOnClickListener(
            SketchToolClickListener(this, 3)
        )
    }

    /**
     * Redraws the controls and the sketch from the latest state. A pending lastAction event is
     * consumed exactly once and skips all other rendering for that pass.
     */
    override fun renderState(viewState: CreateSketchViewModel.ViewState) {

        if (viewState.lastAction.getContentIfNotHandled() != null) {
            MainCoordinator.isDestinationCurrent()
        } else {
            // Point mode needs a point and line mode needs a polyline. With showPointControl false
            // and sketchPolyline set, the result is true; with showPointControl true and only
            // sketchPolyline set, it is false. sketchPolylineArea plays no part here.
            val hasGraphic: Boolean = !viewState.showPointControl && viewState.sketchPolyline != null ||
                    viewState.showPointControl && viewState.sketchPoint != null

            chat_send_message_send_button.isEnabled = hasGraphic

            // While loading, only the loading layout shows and the rest of this pass is skipped.
            if (viewState.showLoading) {
                mission_draw_loading_layout.visibility = View.VISIBLE
                mission_draw_layout.visibility = View.GONE
            } else {
                mission_draw_loading_layout.visibility = View.GONE
                mission_draw_layout.visibility = View.VISIBLE

                // In edit mode, touches go to the sketch listener, and switching it into point
                // mode cancels any stroke in progress.
                if (viewState.editMode) {
                    geomessageCreateListener.also { touchListener ->
                        touchListener.pointMode = viewState.showPointControl
                        if (touchListener.pointMode) {
                            touchListener.activeSketch?.cancel()
                        }
                    }
                    map_mapView.setOnTouchListener(geomessageCreateListener)
                } else {
                    map_mapView.setOnTouchListener(editOnTouchListener)
                }

                val sketchPoint = viewState.sketchPoint

                // Without a point, or outside point mode, the last point is forgotten and its
                // graphic is taken off the overlay if present; pointGraphic is cleared only when
                // it was actually removed.
                geomessageCreateListener.also { touchListener ->
                    if (sketchPoint == null || !viewState.showPointControl) {
                        touchListener.lastPoint = null
                        if (touchListener.pointGraphic != null && touchListener.graphicsOverlay.graphics.contains(
                                touchListener.pointGraphic
                            )
                        ) {
                            touchListener.graphicsOverlay.graphics.remove(touchListener.pointGraphic)
                            touchListener.pointGraphic = null
                        }
                    } else {
                        touchListener.showPoint(sketchPoint, viewState.sketchColor)
                    }

                    val polylineArea = viewState.sketchPolylineArea
                    // With neither polyline set, or in point mode, the stroke graphic is removed
                    // and the session is dropped.
                    if (polylineArea == null && viewState.sketchPolyline == null || viewState.showPointControl) {
                        touchListener.activeSketch?.cancel()
                        touchListener.activeSketch = null
                    } else {
                        // The area polyline takes precedence over the plain sketch polyline
                        val polyline = polylineArea ?: viewState.sketchPolyline!!
                        val color = viewState.sketchColor
                        val filled = viewState.sketchFilled
                        // Drawing a line means line mode, so any pointMode left on the listener is
                        // cleared.
                        if (touchListener.pointMode) {
                            touchListener.pointMode = false
                        }
                        if (touchListener.activeSketch == null) {
                            touchListener.activeSketch = touchListener.ActiveSketch()
                        }
                        // cancel removes the previous graphic before the new one is built, so each
                        // render leaves exactly one stroke graphic on the overlay. When filled is
                        // true, an area graphic is built instead of a plain line.
                        touchListener.activeSketch?.apply {
                            cancel()
                            graphic = if (filled) {
                                polyline.createPolylineAreaGraphic(color)
                            } else {
                                polyline.createPolylineGraphic(color)
                            }
                            touchListener.graphicsOverlay.graphics.add(graphic)
                        }
                    }
                }

                // The divider shows whenever at least one of the four smart-shape controls is
                // visible.
                mission_draw_content_divider.setViewVisible(
                    viewState.showSmartShapeCircleControl ||
                            viewState.showSmartShapeRectangleControl ||
                            viewState.showSmartShapeStraightLineControl ||
                            viewState.showSmartShapeRevertControl
                )

                mission_draw_content_delete_action.isEnabled = viewState.showDeleteControl
                mission_draw_content_fill_action.setViewVisible(viewState.showFillControl)
                // The icon follows sketchFilled even while the fill button itself is hidden.
                mission_draw_content_fill_action.setImageResource(
                    if (viewState.sketchFilled) {
                        R.drawable.ic_markup_bucket_filled
                    } else {
                        R.drawable.ic_markup_bucket_unfilled
                    }
                )
                mission_draw_content_smart_shape_circle_action.setViewVisible(viewState.showSmartShapeCircleControl)
                mission_draw_content_smart_shape_rectangle_action.setViewVisible(viewState.showSmartShapeRectangleControl)
                mission_draw_content_smart_shape_straight_line_action.setViewVisible(viewState.showSmartShapeStraightLineControl)
                mission_draw_content_smart_shape_revert_action.setViewVisible(viewState.showSmartShapeRevertControl)
                mission_draw_content_color_picker_action.isEnabled = viewState.showColorPicker
            }
        }
    }

    /**
     * A stateless singleton, so the click handler holds no reference to the fragment.
     */
    private object CancelClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            MainCoordinator.isDestinationCurrent()
        }
    }
}

// The touch listener's stroke under the names the screen uses.
private fun SketchTouchListener.ActiveSketch() = SketchSession()
/**
 * Removes the session's graphic. renderState calls this before assigning a new graphic and when it
 * drops the session.
 */
private fun SketchTouchListener.SketchSession.cancel() = removeGraphic()
/**
 * graphic is lineGraphic under another name; renderState assigns it and adds it to the overlay.
 */
private var SketchTouchListener.SketchSession.graphic: Graphic?
    get() = lineGraphic
    set(value) { lineGraphic = value }
