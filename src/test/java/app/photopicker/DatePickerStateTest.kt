/*
 * Checks two photo-picker actions without a UI. DatePickerToggle opens on its first call, and on
 * the second it reports the shared calendar's day and then dismisses. ThrottledClickAction runs a
 * click only when the stored last-click time is a full window old.
 */
package app.photopicker

import androidx.compose.runtime.mutableStateOf
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DatePickerStateTest {

    @Test
    fun toggleExpandsFirstThenReportsTheCalendarDateCollapsesAndDismisses() {
        // UTC and epoch start make the reported instant exactly midnight of the day set later.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = 0 }
        val expanded = mutableStateOf(false)
        val events = mutableListOf<String>()
        val toggle = DatePickerToggle({ instant: Instant -> events.add("date $instant") }, calendar, { events.add("dismiss") }, expanded)

        toggle.invoke()
        assertTrue(expanded.value)
        assertTrue(events.isEmpty())

        // The listener that the date picker gets writes the picked day into the shared calendar.
        CalendarDateListener(calendar).onDateChanged(null, 2024, Calendar.MARCH, 5)
        toggle.invoke()
        assertFalse(expanded.value)
        assertEquals(listOf("date 2024-03-05T00:00:00Z", "dismiss"), events)
    }

    @Test
    fun throttledClickRunsOnlyOutsideTheThrottleWindow() {
        var runs = 0
        val lastClick = mutableStateOf(0L)
        val click = ThrottledClickAction(60_000L, { runs++ }, lastClick)

        click.invoke()
        val accepted = lastClick.value
        click.invoke()
        assertEquals(1, runs)
        assertEquals(accepted, lastClick.value)

        // Moving the last click back by the whole 60 s window lets the next call through.
        lastClick.value = accepted - 60_000L
        click.invoke()
        assertEquals(2, runs)
    }
}
