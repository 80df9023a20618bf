/*
 * Builds a Portal at the listener's oauthUrl and sets the credential before passing it to the
 * listener's loadAndCheckPortal.
 */
package app.filedownload

import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.security.Credential

class PortalLoginCoroutine(
    private val listener: ResponderNetworkImpl.ResponderChallengeHandler,
    private val credential: Credential
) {

    suspend fun run() {
        val portal = Portal(listener.oauthUrl)
        portal.credential = credential
        listener.loadAndCheckPortal(portal)
    }
}
