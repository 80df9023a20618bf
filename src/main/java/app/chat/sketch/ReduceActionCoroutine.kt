/*
 * Reducer for the sketch model. Each SketchState action builds a new currentState, through
 * withPoint, withPolyline or copy, and the result is emitted once on the main dispatcher at the
 * end. ErrorState instead emits its own loading state, stores placeholder attachments, builds a
 * message and sends it, returning before that final emit. Unhandled actions return without
 * emitting.
 */
package app.chat.sketch

import app.attachments.createPlaceholderAttachment
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.coroutine.emitWithContext
import app.crypto.PolylineShapes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CreateSketchViewModel.reduceActionCoroutine(action: SketchState) {
    when (action) {
        is SketchState.PointState -> {
            currentState = CreateSketchViewModel.withPoint(this, currentState, action.point)
        }
        is SketchState.PolylineState -> {
            currentState = CreateSketchViewModel.withPolyline(this, currentState, action.polyline)
        }
        is SketchState.IdleState -> {
            // Passing null clears whichever geometry the current mode uses.
            currentState = if (createPointMode) {
                CreateSketchViewModel.withPoint(this, currentState, null)
            } else {
                CreateSketchViewModel.withPolyline(this, currentState, null)
            }
        }

        is SketchState.ShapeFitState -> {
            val drawing = currentState.drawing
            val shape = action.shapeFit
            // Any ShapeFit other than these three leaves smartShapeDrawing null.
            val drawFit = when (shape) {
                // Each fit throws on drawing!! when no drawing exists yet.
                ShapeFit.Circle -> PolylineShapes.INSTANCE.fitCircle(drawing!!)
                ShapeFit.Arrow -> PolylineShapes.fitArrow(drawing!!)
                ShapeFit.StraightLine -> PolylineShapes.INSTANCE.toStraightLine(drawing!!)
                else -> null
            }
            // Hides the three smart-shape suggestions and offers revert, keeping the fitted result
            // separate from the original drawing.
            currentState = currentState.copy(shapeFit = shape, showSmartShapeCircleAction = false, showSmartShapeRectangleAction = false, showSmartShapeLineAction = false, showSmartShapeRevertAction = true, smartShapeDrawing = drawFit)
        }
        is SketchState.FinishedState -> {
            currentState = CreateSketchViewModel.withPolyline(this, currentState, currentState.drawing)
        }

        is SketchState.CountState -> {
            // The action's count is stored as the drawing colour.
            currentState = currentState.copy(drawingColor = action.count)
        }
        is SketchState.ClearedState -> {
            // Toggles the fill flag, so a second ClearedState restores it.
            currentState = currentState.copy(drawingFilled = !currentState.drawingFilled)
        }

        is SketchState.ErrorState -> {
            currentState = currentState.copy(showLoading = true)
            // Emitted before sending so the loading state is visible while the send runs.
            emitWithContext(stateFlow, currentState, AppDispatchers.mainDispatcher)
            // Each invalid field path becomes a placeholder attachment for missionId. They are
            // inserted before the message is built, so the message refers to stored rows.
            val errorAttachments = action.invalidFields.map {
                File(it).createPlaceholderAttachment(missionId)
            }
            database.attachments.insertAll(errorAttachments)
            val message = CreateSketchViewModel.buildGeomessage(this, currentState, action.message, errorAttachments)
            withContext(Dispatchers.IO) {
                // sendMessageCoroutine clears showLoading and emits the final state itself.
                sendMessageCoroutine(message)
            }
            // The state was already emitted before sending
            return
        }
        else -> return
    }

    emitWithContext(stateFlow, currentState, AppDispatchers.mainDispatcher)
}

/** The model's dispatch: runs [action] through the reducer in the model's scope. */
fun CreateSketchViewModel.launchReduce(action: SketchState) {
    viewModelScope.launch(cancellationHandler) { reduceActionCoroutine(action) }
}
