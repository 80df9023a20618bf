/*
 * Drives AboutViewModel under Robolectric and checks which one-shot view event each About action
 * leads to. The helper eventOf sends an action and then pumps the main looper until the state
 * holds an unhandled event. A stub session stands in for the signed-in user, so the feedback text
 * can be checked both with a user and with none.
 */
package app.about

import android.os.Looper
import app.mission.common.Pageable
import app.entity.data.DataServerInfo
import app.mission.model.SessionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutModelTest {
    /**
     * Session stub whose getPage always returns the given page, while setPage and clear do
     * nothing.
     */
    private fun session(page: SessionInfo?) = object : Pageable {
        override fun setPage(sessionInfo: SessionInfo?) {}
        override fun getPage() = page
        override fun clear() {}
    }

    /**
     * Runs at most 200 rounds of idling the main looper and then sleeping 10 ms, about two seconds
     * in all. This gives work started by dispatch time to post its state.
     */
    private fun AboutViewModel.eventOf(action: AboutAction): AboutViewModel.ViewEvent {
        dispatch(action)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            state.value.events.getContentIfNotHandled()?.let { return it }
            Thread.sleep(10)
        }
        // fail throws, but Kotlin does not know that, so the throw after it gives the function its
        // required return type.
        fail("no event for $action")
        throw AssertionError()
    }

    @Test
    fun eachLinkOpensItsPageAndFeedbackSignsWithTheUserName() {
        val model = AboutViewModel(session(SessionInfo("ann", null, "http://127.0.0.1/portal", "{}", DataServerInfo(), null, emptySet())))
        assertSame(AboutViewModel.ViewEvent.LicensingClicked.INSTANCE, model.eventOf(AboutAction.OpenLicensingAction.INSTANCE))
        assertSame(AboutViewModel.ViewEvent.ContributorsClicked.INSTANCE, model.eventOf(AboutAction.OpenContributorsAction.INSTANCE))
        assertSame(AboutViewModel.ViewEvent.AcknowledgementsClicked.INSTANCE, model.eventOf(AboutAction.OpenAcknowledgementsAction.INSTANCE))
        val feedback = model.eventOf(AboutAction.SendFeedbackAction.INSTANCE) as AboutViewModel.ViewEvent.FeedbackRequested
        // The feedback text is the session's user name.
        assertEquals("ann", feedback.feedbackText)

        // With no session page, the feedback event still arrives, but with empty text.
        val signedOut = AboutViewModel(session(null)).eventOf(AboutAction.SendFeedbackAction.INSTANCE)
        assertEquals("", (signedOut as AboutViewModel.ViewEvent.FeedbackRequested).feedbackText)
    }
}
