package listeners

import app.attachments.toCenterPoint
import com.esri.arcgisruntime.mapping.view.SelectedVertexChangedEvent
import com.esri.arcgisruntime.mapping.view.SelectedVertexChangedListener
import com.esri.responder.screen.map.dropPoint.DropPointView

/**
 * The sketch editors' selected-vertex listener; [kind] is the screen's case of it. The drop point
 * screen's (20): the vertex the user placed or dragged is shown as the point's coordinates, labelled
 * as DropPointSketchHandler labels an inserted one.
 */
class VertexChangedListener(private val view: DropPointView, private val kind: Int) : SelectedVertexChangedListener {
    override fun selectedVertexChanged(event: SelectedVertexChangedEvent) {
        val point = event.selectedVertex?.point ?: return
        if (view.isAdded) view.showLocation(point.toCenterPoint("DroppedPoint"))
    }
}
