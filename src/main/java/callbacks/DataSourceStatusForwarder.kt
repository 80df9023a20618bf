package callbacks

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.map.MapViewWrapper
import com.esri.arcgisruntime.mapping.view.LocationDisplay

/**
 * R8-merged status listener of the location display, told apart by [case]. Case 15 is
 * MapViewWrapper's: a location source that could not start for want of the location permission is
 * reported on the wrapper's event flow.
 */
class DataSourceStatusForwarder(private val owner: Any, private val case: Int) : LocationDisplay.DataSourceStatusChangedListener {
    override fun onStatusChanged(event: LocationDisplay.DataSourceStatusChangedEvent) {
        if (case == 15 && !event.isStarted && event.error is SecurityException) {
            (owner as MapViewWrapper).eventFlow.emitWithContext(MapViewWrapper.LocationError.NO_LOCATION_PERMISSION, AppDispatchers.defaultDispatcher)
        }
    }
}
