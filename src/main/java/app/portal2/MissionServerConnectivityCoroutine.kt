package app.portal2

import app.analytics.troubleshoot.LogSink

/**
 * Collects authorization events from PortalNetworkMediator.authorizedState and logs them.
 */
internal suspend fun missionServerConnectivityCoroutine(logSink: LogSink) {
    // Each value of authorizedState becomes one log event while collection lasts.
    PortalNetworkMediator.authorizedState.collect(MissionServerConnectivityLogger(logSink))
}
