/*
 * Drives DropPointViewModel with map events. Placing a point puts it in a one-shot LocationAction
 * without setting the shown location, a dismiss yields the shared ClearAction, and showing a
 * location sets it while leaving the earlier event object in place.
 */
package app.droppoint

import app.entity.data.Location2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DropPointModelTest {
    private val point = Location2(-117.19, 34.05, null, "DroppedPoint")

    @Test
    fun aPlacedPointIsHandedBackOnceAndADismissClearsWithoutOne() {
        val model = DropPointViewModel()
        model.dispatch(MapEvent.PlacePointEvent(point))
        val placed = model.getState().value
        // Placing only returns the point; the shown location stays as it was.
        assertNull(placed.location)
        val action = placed.event.getContentIfNotHandled() as DropPointViewModel.ViewAction.LocationAction
        assertSame(point, action.location)
        // A second read of the same event gives null, so the placed point reaches only one
        // consumer.
        assertNull(placed.event.getContentIfNotHandled())

        model.dispatch(MapEvent.DismissEvent.instance)
        assertSame(DropPointViewModel.ViewAction.ClearAction.instance, model.getState().value.event.getContentIfNotHandled())
    }

    @Test
    fun aShownLocationIsKeptWithTheEventBeforeIt() {
        val model = DropPointViewModel()
        model.dispatch(MapEvent.DismissEvent.instance)
        val before = model.getState().value.event
        model.dispatch(MapEvent.ShowLocationEvent(point))
        val shown = model.getState().value
        assertEquals(point, shown.location)
        // assertSame confirms that the state keeps the very event object set by the dismiss.
        assertSame(before, shown.event)
    }
}
