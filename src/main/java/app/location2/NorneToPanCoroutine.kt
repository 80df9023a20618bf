package app.location2

import app.map.MapViewWrapper
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.elevenone.R
import mvi.MviViewModel

/**
 * Zooms to the user location, shows the compass icon on the [FloatingButtonController]
 * and switches the location display to compass navigation auto pan.
 */
class NorneToPanCoroutine(private val mapView: MapViewWrapper, private val dispatcher: NorneToFragment<*, *>,
  private val coordinator: FloatingButtonController) {

  /**
   * Suspends, so it must be called from a coroutine. Each call zooms, then sets the compass icon,
   * then switches to compass auto pan, in that order.
   */
  suspend operator fun invoke() {
    mapView.zoomUserLocationAsync(this.dispatcher.activity, 1.0f, true)
    coordinator.setActionIcon(R.drawable.ic_compass)
    mapView.mapView.locationDisplay.autoPanMode = LocationDisplay.AutoPanMode.COMPASS_NAVIGATION
  }
}
