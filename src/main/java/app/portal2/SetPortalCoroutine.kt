/*
 * Keeps the portal's load status in a state flow stored on the shared wrapper, and reacts to it
 * together with device connectivity. Each time either source emits, the latest pair of values is
 * handed to PortalStatusCollector.
 */
package app.portal2

import app.network.NetworkMonitor
import app.portal.LoadStatusForwarder
import app.tracking.ConnectivityMonitor.PortalState
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Performs loads and retrys on [portal] depending on whether or not the device is online.
 */
internal suspend fun setPortalCoroutine(portal: Portal) {
    val portalWrapper = PortalNetworkMediator.portalWrapper
    var loadStatusFlow: MutableStateFlow<LoadStatus>? = portalWrapper.loadStatusFlow
    // The flow and its listener are created only once per wrapper; later calls reuse the stored
    // flow, so no second listener is added.
    if (loadStatusFlow == null) {
        loadStatusFlow = MutableStateFlow(portalWrapper.portal.loadStatus)
        portalWrapper.loadStatusFlow = loadStatusFlow
        portalWrapper.portal.addLoadStatusChangedListener(
            LoadStatusForwarder(loadStatusFlow)
        )
    }
    kotlinx.coroutines.flow.combine(
        NetworkMonitor.connectivityMonitor.connectivity,
        loadStatusFlow
    ) { portalState: PortalState, loadStatus: LoadStatus ->
        SetPortalStateCombiner().combine(portalState, loadStatus)
    }.collect(PortalStatusCollector(portal))
}
