/*
 * Checks ZoneViewModel's sign-in at start-up. With a stored session, it announces signing in as
 * that user at once and restores the session through loadDetail only after the splash status has
 * been shown. With no session or a failed restore, it offers the enterprise login button instead.
 * An in-memory Pageable holds the session, and a Proxy over MissionDataSource records each restore
 * call in restored.
 */
package app.zone

import android.os.Looper
import app.entity.data.DataServerInfo
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.SessionInfo
import app.mission5.MissionDataSource
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splash.SplashAction

@RunWith(RobolectricTestRunner::class)
class ZoneViewModelTest {
    /**
     * The stored session for responder1, carrying the portal address and session JSON that the
     * restore is expected to pass on.
     */
    private val stored = SessionInfo(
        "responder1", Member("responder1", "Field", "Responder", "Field Responder"), "http://127.0.0.1/portal", "{\"token\":1}",
        DataServerInfo(), null, emptySet(),
    )
    /**
     * Each loadDetail call adds its first two arguments here. The list is fresh for each test,
     * since JUnit makes a new instance per test.
     */
    private val restored = mutableListOf<List<Any?>>()

    /**
     * setPage, getPage and clear only read or replace the current value; there is no storage
     * behind it.
     */
    private fun sessions(page: SessionInfo?) = object : Pageable {
        private var current = page
        override fun setPage(sessionInfo: SessionInfo?) { current = sessionInfo }
        override fun getPage(): SessionInfo? = current
        override fun clear() { current = null }
    }

    /** The portal link: loadDetail (the stored session's restore) succeeds, or fails with [error]. */
    private fun portal(error: Throwable?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionDataSource::class.java)) { _, method, args ->
        assertEquals("loadDetail", method.name)
        restored.add(listOf(args[0], args[1]))
        // Returning Unit without suspending completes loadDetail successfully.
        if (error == null) return@newProxyInstance Unit
        // For a suspend function, the Continuation arrives as the last argument, here the third.
        // Resuming it with the error and returning COROUTINE_SUSPENDED makes the caller see
        // loadDetail throw.
        @Suppress("UNCHECKED_CAST")
        (args[2] as Continuation<Unit>).resumeWith(Result.failure(error))
        COROUTINE_SUSPENDED
    } as MissionDataSource

    @Test
    fun aStoredSessionSignsInAsItsUserAndIsRestoredOnceTheStatusShows() {
        val model = ZoneViewModel(portal(null), sessions(stored))
        val first = model.state.value
        assertFalse(first.isEnterpriseLoginEnabled)
        // The sign-in event is present at construction, before any restore has run.
        assertEquals(ZoneViewModel.SignInState.SigningIn("responder1"), first.signInEvent.getContentIfNotHandled())
        assertTrue(restored.isEmpty())

        model.dispatch(SplashAction.StatusShown)
        shadowOf(Looper.getMainLooper()).idle()
        // StatusShown starts the restore, which is passed the portal address and then the session
        // JSON, after which Done follows.
        assertEquals(listOf(listOf<Any?>("http://127.0.0.1/portal", "{\"token\":1}")), restored)
        assertSame(ZoneViewModel.SignInState.Done, model.state.value.signInEvent.getContentIfNotHandled())
    }

    @Test
    fun withoutASessionOrWhenTheRestoreFailsTheSignInButtonIsOffered() {
        // Without a stored session, the button is enabled at once and no sign-in event is pending.
        val fresh = ZoneViewModel(portal(null), sessions(null)).state.value
        assertTrue(fresh.isEnterpriseLoginEnabled)
        assertNull(fresh.signInEvent.getContentIfNotHandled())

        val model = ZoneViewModel(portal(IOException("portal unreachable")), sessions(stored))
        model.dispatch(SplashAction.StatusShown)
        shadowOf(Looper.getMainLooper()).idle()
        // The failing restore is attempted once, and the model falls back to the button with no
        // event left.
        assertEquals(1, restored.size)
        assertTrue(model.state.value.isEnterpriseLoginEnabled)
        assertNull(model.state.value.signInEvent.getContentIfNotHandled())
    }
}
