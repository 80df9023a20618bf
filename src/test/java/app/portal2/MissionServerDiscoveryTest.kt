package app.portal2

import app.filedownload.LoopbackSignIn
import app.mission5.MissionDataSource.MissionException
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mission server is found from the portal's server list (the federated server whose function
 * is MissionServer): at sign-in for the session's server description, and by the portal's access
 * check, which asks that server's health check.
 */
@RunWith(RobolectricTestRunner::class)
class MissionServerDiscoveryTest {
    private val signIn = LoopbackSignIn()
    private val store = signIn.server.store

    @After
    fun stop() = signIn.close()

    @Test
    fun theSignedInPortalFindsTheMissionServerAndChecksItsHealth() {
        store.missionServerVersion = "11.2"
        assertTrue(signIn.throughLoginScreen("responder1").isLoggedIn)
        assertTrue(signIn.sessions.page!!.currentDataServerInfo.toString().contains("currentVersion=11.2"))
        signIn.drive { PortalNetworkMediator.authorizedState.value?.takeIf { it } }

        store.missionServerRunning = false
        signIn.throughLoginScreen("responder1")
        signIn.drive { PortalNetworkMediator.authorizedState.value?.takeIf { !it } }
    }

    @Test
    fun aPortalThatListsNoMissionServerIsNotSignedIn() {
        store.missionServerListed = false
        assertTrue(signIn.throughLoginScreen("responder1").isError is MissionException.UnknownException)
        assertNull(signIn.sessions.page)
    }
}
