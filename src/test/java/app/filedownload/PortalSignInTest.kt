package app.filedownload

import app.mission5.MissionDataSource.MissionException
import com.esri.arcgisruntime.internal.security.CertificateCredentialImpl
import com.esri.arcgisruntime.internal.security.ServerToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signing in to the portal as the login screen does: ResponderNetworkImpl loads the portal, the
 * portal asks for the user's name and password, and the signed-in portal is checked (its version,
 * the user's role, the kind of credential) before the session is saved.
 */
@RunWith(RobolectricTestRunner::class)
class PortalSignInTest {
    private val signIn = LoopbackSignIn()
    private val store = signIn.server.store

    @After
    fun stop() = signIn.close()

    @Test
    fun aSupportedPortalAndUserSignInAndTheSessionIsSaved() {
        assertTrue(signIn.throughLoginScreen("responder1").isLoggedIn)
        assertEquals("responder1", signIn.sessions.page!!.currentUserName)
        assertTrue(signIn.server.portalUrl in signIn.recentUrls.keys)
    }

    @Test
    fun theSignInRefusesABadUrlAnUnsupportedVersionARefusedRoleAndAnotherKindOfCredential() {
        assertSame(MissionException.InvalidException.INSTANCE, signIn.throughLoginScreen("responder1", "portal.example.org").isError)

        store.currentVersion = "9.9"
        assertSame(MissionException.ConflictException.INSTANCE, signIn.throughLoginScreen("responder1").isError)
        store.currentVersion = "10.3"

        // viewer1 holds the role that the app turns away.
        assertSame(MissionException.ForbiddenException.INSTANCE, signIn.throughLoginScreen("viewer1").isError)

        // A portal token held by a credential that is neither OAuth, user nor certificate credential.
        val credential = CertificateCredentialImpl("loopback.p12", "")
        credential.token = ServerToken(store.tokenFor("responder1"), Long.MAX_VALUE, false)
        val handler = signIn.network.ResponderChallengeHandler(signIn.activity, signIn.server.portalUrl)
        assertSame(MissionException.InvalidException.INSTANCE, signIn.failure { PortalLoginCoroutine(handler, credential).run() })

        assertNull(signIn.sessions.page)
        assertTrue(signIn.recentUrls.keys.isEmpty())
    }
}
