package app.session

import app.arcgis.awaitLoad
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

    /** Fetches the user's active missions and stores them. */
    suspend fun syncMissions() {
        dataSource.loadMissions(true)
    }
}
