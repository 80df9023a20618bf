/*
 * Checks RelativeTime's English output, using the Robolectric application for resources.
 * formatTimeAgo rounds to whole minutes and carries sixty minutes into an hour. formatDuration
 * lists hour, minute, second and millisecond parts. isAtOrBefore compares in whole seconds.
 */
package app.attachments

import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelativeTimeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The extra 20 seconds keep each case away from a rounding edge, even as the clock moves
     * during the test.
     */
    private fun ago(minutes: Long, seconds: Long = 20) =
        RelativeTimeKt.formatTimeAgo(Instant.now().minus(Duration.ofMinutes(minutes).plusSeconds(seconds)), context)

    @Test
    fun timeAgoRoundsMinutesAndCarriesIntoHours() {
        // 1 minute 20 seconds still reads as "Now".
        assertEquals("Now", ago(1))
        // 3 minutes 50 seconds rounds up to 4 minutes.
        assertEquals("4 minutes", ago(3, 50))
        assertEquals("15 minutes", ago(13))
        assertEquals("1 hour 5 minutes", ago(64))
        // 1 h 58 min rounds to 60 minutes, which is carried into the hour.
        assertEquals("2 hours", ago(118))
    }

    @Test
    fun durationsAndOrderingUseWholeUnits() {
        val start = Instant.parse("2024-01-01T00:00:00.250Z")
        // 25 hours show as "1 hour(s)", so whole days are dropped from the hour part.
        assertEquals("1 hour(s) • 2 min(s) • 3 sec(s) • 4 ms",
            RelativeTimeKt.formatDuration(start, start.plus(Duration.ofHours(25).plusMinutes(2).plusSeconds(3).plusMillis(4))))
        // Half a second later still counts as at or before, but a full second does not.
        assertTrue(RelativeTimeKt.isAtOrBefore(start.plusMillis(500), start))
        assertFalse(RelativeTimeKt.isAtOrBefore(start.plusSeconds(1), start))
    }
}
