/*
 * Records the latest connectivity state and load status and returns them as a pair.
 */
package app.portal2

import app.tracking.ConnectivityMonitor.PortalState
import com.esri.arcgisruntime.loadable.LoadStatus

class SetPortalStateCombiner {
    private var portalState: PortalState? = null
    private var loadStatus: LoadStatus? = null

    fun combine(portalState: PortalState, loadStatus: LoadStatus): Pair<PortalState, LoadStatus> {
        this.portalState = portalState
        this.loadStatus = loadStatus
        // Both fields were just assigned non-null arguments, so these checks cannot throw.
        return this.portalState!! to this.loadStatus!!
    }
}
