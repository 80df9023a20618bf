/*
 * Short extension accessors for the sketch screen. Every Fragment property calls
 * requireView().findViewById on each read, so it throws IllegalStateException while the fragment
 * has no view, and it repeats the lookup on every access. The ViewState and MapRefreshViewModel
 * properties only return an existing member under another name, and isInExtent forwards to
 * containsGeometry.
 */
package com.esri.responder.screen.chat.createSketch

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.sketch.CreateSketchViewModel.ViewState
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.responder.elevenone.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.map.ArcGISMapWrapper
import norneto.MapRefreshViewModel

// The views of the sketch screen, looked up by id under the names the screen uses, and the names
// under which it reads the view state and the map model.

internal val Fragment.map_mapView: MapView get() = requireView().findViewById(R.id.map_mapView)
internal val Fragment.mission_draw_location_floatingButton: FloatingActionButton get() = requireView().findViewById(R.id.mission_draw_location_floatingButton)
internal val Fragment.map_compass_floatingButton: FloatingActionButton get() = requireView().findViewById(R.id.map_compass_floatingButton)
internal val Fragment.mission_draw_layout: View get() = requireView().findViewById(R.id.mission_draw_layout)
internal val Fragment.mission_draw_loading_layout: View get() = requireView().findViewById(R.id.mission_draw_loading_layout)
internal val Fragment.mission_draw_content_cancel_action: View get() = requireView().findViewById(R.id.mission_draw_content_cancel_action)
internal val Fragment.mission_draw_content_divider: View get() = requireView().findViewById(R.id.mission_draw_content_divider)
internal val Fragment.mission_draw_content_delete_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_delete_action)
internal val Fragment.mission_draw_content_fill_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_fill_action)
internal val Fragment.mission_draw_content_color_picker_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_color_picker_action)
internal val Fragment.mission_draw_content_smart_shape_circle_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_smart_shape_circle_action)
internal val Fragment.mission_draw_content_smart_shape_rectangle_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_smart_shape_rectangle_action)
internal val Fragment.mission_draw_content_smart_shape_straight_line_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_smart_shape_straight_line_action)
internal val Fragment.mission_draw_content_smart_shape_revert_action: ImageButton get() = requireView().findViewById(R.id.mission_draw_content_smart_shape_revert_action)
/**
 * These chat input views are looked up in the same fragment view, so the sketch layout has to
 * contain these ids as well.
 */
internal val Fragment.chat_send_message_editText: EditText get() = requireView().findViewById(R.id.chat_send_message_editText)
internal val Fragment.chat_send_message_charLimit_textView: TextView get() = requireView().findViewById(R.id.chat_send_message_charLimit_textView)
internal val Fragment.chat_send_message_sketch_button: ImageButton get() = requireView().findViewById(R.id.chat_send_message_sketch_button)
internal val Fragment.chat_send_message_attachments_button: ImageButton get() = requireView().findViewById(R.id.chat_send_message_attachments_button)
internal val Fragment.chat_send_message_send_button: ImageButton get() = requireView().findViewById(R.id.chat_send_message_send_button)
internal val Fragment.chat_send_message_attachments_recyclerView: RecyclerView get() = requireView().findViewById(R.id.chat_send_message_attachments_recyclerView)

/**
 * Each getter returns the ViewState member on its right unchanged, so a member rename there needs
 * only this one line changed.
 */
internal val ViewState.lastAction get() = showSketchCompleted
internal val ViewState.showPointControl get() = isCreatePointMode
internal val ViewState.editMode get() = enableSketching
internal val ViewState.sketchPoint get() = point
/**
 * drawing and smartShapeDrawing stay two separate state members behind these two names.
 */
internal val ViewState.sketchPolyline get() = drawing
internal val ViewState.sketchPolylineArea get() = smartShapeDrawing
internal val ViewState.sketchColor get() = drawingColor
internal val ViewState.sketchFilled get() = drawingFilled
internal val ViewState.showDeleteControl get() = showDeleteAction
internal val ViewState.showFillControl get() = showFillAction
internal val ViewState.showColorPicker get() = showColorPickerAction
/**
 * The Control names map one to one onto the Action members, except that the straight-line control
 * reads showSmartShapeLineAction.
 */
internal val ViewState.showSmartShapeCircleControl get() = showSmartShapeCircleAction
internal val ViewState.showSmartShapeRectangleControl get() = showSmartShapeRectangleAction
internal val ViewState.showSmartShapeStraightLineControl get() = showSmartShapeLineAction
internal val ViewState.showSmartShapeRevertControl get() = showSmartShapeRevertAction

/**
 * locationController and refreshMonitor are read under the names mapWrapper and extentChecker.
 */
internal val MapRefreshViewModel.mapWrapper get() = locationController
internal val MapRefreshViewModel.extentChecker get() = refreshMonitor
/**
 * isInExtent adds no logic of its own; its answer is whatever containsGeometry returns for the
 * geometry.
 */
internal fun ArcGISMapWrapper.isInExtent(geometry: Geometry) = containsGeometry(geometry)
