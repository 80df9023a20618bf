package app.portal2

import app.analytics.troubleshoot.LogSink

/**
 * Collects connectivity events from PortalNetworkMediator.loadingState and logs them.
 */
internal suspend fun portalConnectivityCoroutine(logSink: LogSink) {
    // Each value of loadingState becomes one log event while collection lasts.
    PortalNetworkMediator.loadingState.collect(PortalConnectivityLogger(logSink))
}
