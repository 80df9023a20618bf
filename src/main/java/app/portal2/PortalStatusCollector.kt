/*
 * Drives portal loading from pairs of connectivity state and load status, and publishes the
 * outcome through PortalNetworkMediator's loading and authorized flags. The offline, loading,
 * failed and not-loaded cases clear both flags, and the last two also start a load or a delayed
 * retry. A loaded portal is first checked with a request to the portals/self endpoint, suspended
 * through LoadFutureResumeTask and LoadFutureCancelHandler, before loading is set and access is
 * verified.
 */
package app.portal2

import app.tracking.ConnectivityMonitor.PortalState
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class PortalStatusCollector(private val portal: Portal) : FlowCollector<Pair<PortalState, LoadStatus>> {

    override suspend fun emit(value: Pair<PortalState, LoadStatus>) {
        val (portalState, loadStatus) = value
        if (!portalState.isConnected) {
            PortalNetworkMediator.loading.value = false
            PortalNetworkMediator.authorized.value = false
            return
        }
        when (loadStatus) {
            LoadStatus.LOADING -> {
                PortalNetworkMediator.loading.value = false
                PortalNetworkMediator.authorized.value = false
            }
            LoadStatus.LOADED -> {
                runCatching {
                    val portalWrapper = PortalNetworkMediator.portalWrapper
                    val future = portalWrapper.sendRequest(
                        portalWrapper.getUri() + "/sharing/rest/portals/self?f=pjson"
                    )
                    // Wait for the request without blocking; cancelling the coroutine cancels the request.
                    suspendCancellableCoroutine<Any?> { continuation ->
                        val resumeTask = LoadFutureResumeTask(future, continuation, String::class == Void::class)
                        future.addDoneListener(resumeTask)
                        continuation.invokeOnCancellation(LoadFutureCancelHandler(future, resumeTask))
                    } as String
                }.onFailure {
                    PortalNetworkMediator.loading.value = false
                    PortalNetworkMediator.authorized.value = false
                    return
                }
                PortalNetworkMediator.loading.value = true
                PortalNetworkMediator.verifyPortalAccess(portal)
            }
            LoadStatus.FAILED_TO_LOAD -> {
                PortalNetworkMediator.loading.value = false
                PortalNetworkMediator.authorized.value = false
                // The collector handles no further pair until this delay ends, so retries are
                // spaced at least five seconds apart.
                delay(5_000L)
                portal.retryLoadAsync()
            }
            LoadStatus.NOT_LOADED -> {
                PortalNetworkMediator.loading.value = false
                PortalNetworkMediator.authorized.value = false
                portal.loadAsync()
            }
            else -> {
                // nothing to do here
            }
        }
    }
}
