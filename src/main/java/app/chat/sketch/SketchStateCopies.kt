package app.chat.sketch

import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.Polyline
import mvi.Event

/**
 * The copy(...) that the sketch reducer uses on the Java view state: each argument defaults to the
 * state's own value (the mask keeps isCreatePointMode, which has no argument).
 */
fun CreateSketchViewModel.ViewState.copy(
    showLoading: Boolean = this.showLoading,
    enableSketching: Boolean = this.enableSketching,
    point: Point? = this.point,
    drawing: Polyline? = this.drawing,
    smartShapeDrawing: Polyline? = this.smartShapeDrawing,
    shapeFit: Int = this.shapeFit,
    drawingColor: Int = this.drawingColor,
    drawingFilled: Boolean = this.drawingFilled,
    showDeleteAction: Boolean = this.showDeleteAction,
    showFillAction: Boolean = this.showFillAction,
    showSmartShapeCircleAction: Boolean = this.showSmartShapeCircleAction,
    showSmartShapeRectangleAction: Boolean = this.showSmartShapeRectangleAction,
    showSmartShapeLineAction: Boolean = this.showSmartShapeLineAction,
    showSmartShapeRevertAction: Boolean = this.showSmartShapeRevertAction,
    showColorPickerAction: Boolean = this.showColorPickerAction,
    showSketchCompleted: Event<*> = this.showSketchCompleted,
    showGeomessageUpdateError: Event<*> = this.showGeomessageUpdateError,
): CreateSketchViewModel.ViewState = CreateSketchViewModel.ViewState.copy(
    this, showLoading, enableSketching, point, drawing, smartShapeDrawing, shapeFit, drawingColor, drawingFilled,
    showDeleteAction, showFillAction, showSmartShapeCircleAction, showSmartShapeRectangleAction, showSmartShapeLineAction,
    showSmartShapeRevertAction, showColorPickerAction, showSketchCompleted, showGeomessageUpdateError, 2,
)
