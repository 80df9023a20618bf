/*
 * Reloads the map through the wrapper, ignoring whether reloadMap reports success.
 */
package norneto

import app.map.ArcGISMapWrapper

internal object RenderMapContinuation {
    suspend operator fun invoke(mapState: ArcGISMapWrapper) {
        mapState.reloadMap()
    }
}
