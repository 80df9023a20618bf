/*
 * Checks how CreateSketchViewModel's state changes as SketchState values are dispatched, for
 * mission m1 and key ann,bob. The ServerMediator proxy throws on any call, so none of these
 * transitions may reach the server. In these tests PointState places a point, CountState sets the
 * drawing colour, IdleState deletes the point or drawing, and ClearedState toggles the fill. The
 * activity is put in ActivityHolder before a model is built, and the default colour equals
 * R.color.red resolved from that activity.
 */
package app.chat.sketch

import android.app.Activity
import androidx.core.content.ContextCompat
import app.chat.ChatFixture
import app.context.ActivityHolder
import app.mission.api.ServerMediator
import com.esri.arcgisruntime.geometry.Point
import com.esri.responder.elevenone.R
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateSketchViewModelTest {
    private val fx = ChatFixture()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerMediator::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as ServerMediator

    init {
        // Runs for each test instance, so the holder points at this test's activity before model()
        // is called.
        ActivityHolder.currentActivity = WeakReference(activity)
    }

    @After
    fun close() = fx.close()

    /**
     * pointMode picks between placing a point and drawing a shape; the other arguments stay fixed.
     */
    private fun model(pointMode: Boolean) =
        CreateSketchViewModel("m1", "ann,bob", setOf("bob"), emptySet(), fx.cache, server, fx.session, pointMode)

    @Test
    fun aPointStopsSketchingUntilItIsDeletedAndKeepsItsChosenColour() {
        val model = model(pointMode = true)
        val point = Point(-117.19, 34.05)
        model.dispatch(SketchState.PointState(point))
        // Placing a point disables further sketching and shows the delete and colour actions.
        var state = fx.await({ model.getState().value }) { it.point != null }
        assertSame(point, state.point)
        assertFalse(state.enableSketching)
        assertTrue(state.showDeleteAction && state.showColorPickerAction)

        // The ARGB literal is a Long in Kotlin; toInt keeps its bit pattern as a negative Int.
        model.dispatch(SketchState.CountState(0xFF1565C0.toInt()))
        fx.await({ model.getState().value }) { it.drawingColor == 0xFF1565C0.toInt() }
        model.dispatch(SketchState.IdleState.instance)
        // Deleting the point turns sketching back on in point mode and hides both actions.
        state = fx.await({ model.getState().value }) { it.point == null }
        assertTrue(state.enableSketching && state.isCreatePointMode)
        assertFalse(state.showDeleteAction || state.showColorPickerAction)
        // The chosen colour survives the deletion of the point.
        assertEquals(0xFF1565C0.toInt(), state.drawingColor)
    }

    @Test
    fun theFillTogglesAndDeletingTheDrawingRestoresTheDefaultColour() {
        val model = model(pointMode = false)
        val red = ContextCompat.getColor(activity, R.color.red)
        assertEquals(red, model.getState().value.drawingColor)
        // Each ClearedState flips drawingFilled, so two dispatches bring it back to false.
        model.dispatch(SketchState.ClearedState.instance)
        fx.await({ model.getState().value }) { it.drawingFilled }
        model.dispatch(SketchState.ClearedState.instance)
        fx.await({ model.getState().value }) { !it.drawingFilled }

        model.dispatch(SketchState.CountState(0xFF2E7D32.toInt()))
        fx.await({ model.getState().value }) { it.drawingColor == 0xFF2E7D32.toInt() }
        model.dispatch(SketchState.IdleState.instance)
        // (A drawing itself needs the map runtime's native geometry.)
        val state = fx.await({ model.getState().value }) { it.drawingColor == red }
        assertNull(state.smartShapeDrawing)
        assertTrue(state.enableSketching)
    }
}
