package app.chat.sketch

import app.attachments.createPlaceholderAttachment
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.PolylineShapes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies one SketchState to `state` and emits the result once on the main dispatcher. States with
 * no branch here return without emitting.
 */
internal suspend fun CreateSketchViewModel.reduceActionCoroutine(action: SketchState) {
    when (action) {
        is SketchState.PointState -> {
            state = withPoint(state, action.point)
        }
        is SketchState.PolylineState -> {
            state = withPolyline(state, action.polyline)
        }
        SketchState.IdleState -> {
            // IdleState clears only the point or the polyline, depending on the current mode.
            state = if (createPointMode) {
                withPoint(state, null)
            } else {
                withPolyline(state, null)
            }
        }

        is SketchState.ShapeFitState -> {
            val drawing = state.drawing
            val shape = action.shapeFit
            val drawFit = when (shape) {
                // Requires an existing drawing. If `state.drawing` is null, `!!` throws before any
                // state changes.
                ShapeFit.Circle -> PolylineShapes.fitCircle(drawing!!)
                ShapeFit.Arrow -> PolylineShapes.fitArrow(drawing!!)
                ShapeFit.StraightLine -> PolylineShapes.toStraightLine(drawing!!)
            }
            // Fitting a shape closes all three menus and stores the fitted result in
            // circlePreview.
            state = state.copy(shapeFit = shape, colorMenuVisible = false, widthMenuVisible = false, shapeMenuVisible = false, drawingFitEnabled = true, circlePreview = drawFit)
        }
        SketchState.FinishedState -> {
            state = withPolyline(state, state.drawing)
        }

        is SketchState.CountState -> {
            state = state.copy(drawingCount = action.count)
        }
        SketchState.ClearedState -> {
            // Toggles instead of setting true, so every clear produces a changed state.
            state = state.copy(drawingCleared = !state.drawingCleared)
        }

        is SketchState.ErrorState -> {
            state = state.copy(error = true)
            // Emitted before the upload so the error is visible during the send. The early return
            // below skips the second emit.
            emitWithContext(stateFlow, state, AppDispatchers.mainDispatcher)
            val errorAttachments = action.invalidFields.map {
                createPlaceholderAttachment(File(it), missionId)
            }
            // Placeholder rows are stored before the message is built from them.
            database.attachmentDao().insertAll(errorAttachments)
            val message = buildGeomessage(state, action.message, errorAttachments)
            withContext(Dispatchers.IO) {
                sendMessageCoroutine(message)
            }
            // The state was already emitted before sending
            return
        }
        else -> return
    }

    emitWithContext(stateFlow, state, AppDispatchers.mainDispatcher)
}
