/*
 * Drives the portal sign-in view model against a fake portal and checks its view state and the
 * recent-portal list kept in shared preferences. portal() builds a MissionDataSource whose
 * loadSummary either completes at once or fails through its continuation. awaitState pumps the
 * main looper until the state meets a condition. Tests dispatch LoadPortal or RetryPortal, then
 * read the state and the stored keys.
 */
package app.portal3

import android.os.Looper
import app.files.PortalUrlSettings
import app.files.SharedPreferencesRepository
import app.mission5.MissionDataSource
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PortalLoginViewModelTest {
    private val url = "https://portal.example.org/portal"
    /**
     * The recent-portal list under test; the view models and the assertions share these stored
     * keys.
     */
    private val session = PortalUrlSettings(SharedPreferencesRepository(RuntimeEnvironment.getApplication()))

    /** The portal's answer to loadSummary: loaded, or refused with [error]. */
    private fun portal(error: Throwable?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionDataSource::class.java)) { _, method, args ->
        assertEquals("loadSummary", method.name)
        // The fake answers only loadSummary for the dispatched URL; the second argument is the
        // suspend continuation.
        assertEquals(url, args[0])
        // Returning Unit straight from a suspend method completes it without suspending, so a null
        // error means a successful load.
        if (error == null) return@newProxyInstance Unit
        @Suppress("UNCHECKED_CAST")
        (args[1] as Continuation<Unit>).resumeWith(Result.failure(error))
        // The continuation already holds the failure, and COROUTINE_SUSPENDED tells the caller to
        // take its result from there.
        COROUTINE_SUSPENDED
    } as MissionDataSource

    private fun PortalLoginViewModel.awaitState(done: (PortalLoginViewModel.ViewState) -> Boolean): PortalLoginViewModel.ViewState {
        // At most 500 rounds of idling and 10 ms sleeps, about five seconds, before failing with
        // the last state.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state)) return state
            Thread.sleep(10)
        }
        fail("state stayed $state")
        // fail returns normally by its signature, so this throw ends the function.
        throw AssertionError()
    }

    @Test
    fun aPortalThatLoadsSignsInAndJoinsTheRecentUrls() {
        val model = PortalLoginViewModel(portal(null), session)
        model.dispatch(PortalAction.LoadPortal(url))
        val state = model.awaitState { it.isLoggedIn }
        assertFalse(state.isLoading)
        assertTrue(url in session.keys)
    }

    @Test
    fun aRefusedPortalShowsItsErrorAndIsNotKept() {
        val refused = PortalLoginViewModel(portal(MissionDataSource.MissionException.OfflineException.INSTANCE), session)
        refused.dispatch(PortalAction.LoadPortal(url))
        val state = refused.awaitState { it.isError != null }
        assertSame(MissionDataSource.MissionException.OfflineException.INSTANCE, state.isError)
        assertFalse(state.isLoggedIn || state.isLoading)
        assertFalse(url in session.keys)

        // Any other failure shows as an unknown error.
        val broken = PortalLoginViewModel(portal(IOException("unreachable")), session)
        broken.dispatch(PortalAction.LoadPortal(url))
        // A failure that is not a MissionException surfaces as UnknownException.
        assertTrue(broken.awaitState { it.isError != null }.isError is MissionDataSource.MissionException.UnknownException)
    }

    @Test
    fun retryingARecentPortalDropsItFromTheList() {
        session.addKey(url)
        session.addKey("https://other.example.org")
        val model = PortalLoginViewModel(portal(null), session)
        // recentPortals is filled from keys stored before the model was built.
        assertTrue(url in model.state.recentPortals)
        model.dispatch(PortalAction.RetryPortal(url))
        // The retried URL leaves both the view state and the stored keys; the other entry stays.
        assertEquals(listOf("https://other.example.org"), model.state.recentPortals.toList())
        assertEquals(listOf("https://other.example.org"), session.keys.toList())
    }
}
