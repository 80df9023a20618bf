/*
 * Decides where the map goes once a location position is known after location display starts. A
 * supplied viewpoint takes priority and is applied at once, without animation or offset; if it is
 * off the map, an error event is emitted instead. Without a viewpoint, a position on the map
 * switches auto-pan to recenter.
 */
package app.map

import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.LocationDisplay

class LocationStartedCallback(private val viewpoint : Viewpoint?,
                              private val wrapper: MapViewWrapper) : (Geometry?) -> Unit {
    override fun invoke(geometry : Geometry?) {
        if (viewpoint != null) {
            wrapper.setViewpointIfOnMap(viewpoint, 0.0F, false)
        } else if (wrapper.mapWrapper.containsGeometry(geometry)) {
            wrapper.mapView.getLocationDisplay()?.autoPanMode =
                LocationDisplay.AutoPanMode.RECENTER
        } else {
            // Position off the map or null: fall back to the map's initial viewpoint, if any, and
            // offset the centre once that navigation reports success.
            val initialViewpoint = wrapper.mapWrapper.mapInfo?.arcGISMap?.
            initialViewpoint
            if (initialViewpoint != null) {
                wrapper.onViewpointDone(
                    wrapper.mapView.setViewpointAsync(initialViewpoint))
            }
        }
    }
}
