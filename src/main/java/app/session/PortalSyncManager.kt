package app.session

import app.arcgis.awaitLoad
import app.attachments.getFederatedToken
import app.attachments.getServerListInfo
import app.attachments.reportError
import app.mission.net.ServiceFactory
import app.mission.common.Pageable
import app.mission.model.SessionInfo
import app.mission5.MissionDataSource
import app.portal.parseUserName
import app.portal2.PortalNetworkMediator
import com.esri.arcgisruntime.loadable.LoadStatus

/**
 * Brings the local store up to date with a portal that was just set (PortalNetworkMediator.setPortal
 * starts both jobs).
 */
class PortalSyncManager(private val dataSource: MissionDataSource, private val sessionInfoRepo: Pageable) {

    /** Saves the signed-in member's name as the portal now gives it in the stored session. */
    suspend fun syncUser() {
        val session = sessionInfoRepo.page ?: return
        val user = PortalNetworkMediator.portalWrapper.getUser(session.currentUserName).awaitLoad()
        if (user.loadStatus != LoadStatus.LOADED) return
        // Mask 0x7d keeps every field of the session but the member (bit 2).
        sessionInfoRepo.page = SessionInfo.copy(
            session, null, parseUserName(user.fullName, user.username), null, null, null, null, null, 0x7d
        )
    }

    /**
     * Fetches the user's active missions and stores them, each with its info from the mission
     * server (its group, maps and layers), which the members, teams, materials and map areas loads read.
     */
    suspend fun syncMissions() {
        dataSource.loadMissions(true).forEach { runCatching { syncMissionInfo(it.id) }.onFailure { it.reportError() } }
    }

    private suspend fun syncMissionInfo(missionId: String) {
        val servers = getServerListInfo(null).servers
        val missionServer = servers.first { it.serverFunction == "MissionServer" }
        val token = getFederatedToken(null, missionServer, servers.first { it.serverRole == "HOSTING_SERVER" }).token
        PortalNetworkMediator.portalDatabase.insert(ServiceFactory.createService(missionServer.lowercaseUrl + "/",
            PortalNetworkMediator.portalWrapper.credential).getMissionServer(missionId, token, "Bearer $token"))
    }
}
