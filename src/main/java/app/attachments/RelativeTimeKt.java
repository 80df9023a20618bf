/*
 * Time text helpers: a rounded "time ago" phrase, an hours, minutes, seconds and milliseconds
 * duration string, a second-level ordering check and a Calendar conversion. formatTimeAgo splits
 * the absolute gap to now into days, hours and minutes, rounds the minutes with roundToIncrement,
 * and carries any overflow into hours and days. Once a full day is reached, it shows an absolute
 * date and time instead.
 */
package app.attachments;

import android.content.Context;
import android.text.format.DateUtils;

import com.esri.responder.elevenone.R;

import java.time.Instant;
import java.util.Calendar;

import kotlin.text.StringsKt;

public final class RelativeTimeKt {

    public static String formatTimeAgo(Instant instant, Context context2) {
        Instant fromNowInstant = Instant.now();

        String hourText = context2.getString(R.string.time_hour);
        String hourPluralText = context2.getString(R.string.time_hours);
        String minuteText = context2.getString(R.string.time_minute);
        String minutesPluralText = context2.getString(R.string.time_minutes);
        String nowText = context2.getString(R.string.time_now);

        // The gap is absolute, so a future instant produces the same text as a past one the same
        // distance away.
        long duration = Math.abs(instant.toEpochMilli() - fromNowInstant.toEpochMilli());
        long displayDays = duration / (1000 * 60 * 60 * 24);
        long displayHours = (duration / (1000 * 60 * 60)) % 24;
        long calendarMinutes = (duration / (1000 * 60)) % 60;

        // round to nearest increment
        int increment = 5;
        long displayMinutes;
        // Under an hour, gaps below 2 minutes show as now, 2 to 9 minutes round to steps of 2, and
        // longer gaps to steps of 5; from an hour on the step is always 5, so 52 minutes shows as
        // 50.
        if (displayHours <= 0L) {
            if (calendarMinutes < 2L) {
                displayMinutes = 0L;
            } else {
                if (2L <= calendarMinutes && calendarMinutes < 10L) {
                    increment = 2;
                }
                displayMinutes = roundToIncrement(calendarMinutes, increment);
            }
        } else {
            displayMinutes = roundToIncrement(calendarMinutes, increment);
        }

        // Rounding can reach 60, for example 58 minutes with step 5, which carries into the hour
        // count.
        if (displayMinutes == 60L) {
            displayHours += 1L;
            displayMinutes = 0L;
        }

        // Carries chain: 23 hours 58 minutes becomes 24 hours, then one full day.
        if (displayHours == 24L) {
            displayDays += 1L;
            displayHours = 0L;
        }

        if (displayDays > 0L) {
            displayMinutes = 0L;
            displayHours = 0L;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String result;

        // From a full day on, the text is the instant's own date and time with an abbreviated
        // month rather than a count.
        if (displayDays > 0L) {
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH;
            result = DateUtils.formatDateTime(context2, instant.toEpochMilli(), flags);
        } else {
            if (displayHours > 0L && displayDays == 0L) {
                // The singular unit is used only for exactly 1; hours are followed by a space in
                // case minutes come next.
                String unit = displayHours > 1L ? hourPluralText : hourText;
                stringBuilder.append(displayHours);
                stringBuilder.append(" ");
                stringBuilder.append(unit);
                stringBuilder.append(" ");
            }

            if (displayMinutes > 0L) {
                String unit = displayMinutes > 1L ? minutesPluralText : minuteText;
                stringBuilder.append(displayMinutes);
                stringBuilder.append(" ");
                stringBuilder.append(unit);
            }

            // Only gaps under 2 minutes leave the builder empty, since any hour count or rounded
            // minute count appends text.
            if (stringBuilder.length() == 0) {
                stringBuilder.append(nowText);
            }

            // Trimming removes the trailing space left after the hour unit when no minutes follow,
            // as in "1 hour ".
            result = StringsKt.trim(stringBuilder).toString();
        }

        return result;
    }

    /**
     * Hours wrap at 24 and days are dropped, so a 25-hour gap prints as 1 hour(s); the unit labels
     * are fixed English text, not string resources.
     */
    public static final String formatDuration(Instant instant, Instant other) {
        long duration = Math.abs(instant.toEpochMilli() - other.toEpochMilli());

        long calendarHours = (duration / (1000 * 60 * 60)) % 24;
        long calendarMinutes = (duration / (1000 * 60)) % 60;
        long calendarSeconds = (duration / 1000) % 60;
        long calendarMillis = duration % 1000;

        return calendarHours + " hour(s) • " + calendarMinutes + " min(s) • " + calendarSeconds + " sec(s) • " + calendarMillis + " ms";
    }

    public static String formatDurationSinceNow(Instant instant) {
        Instant now = Instant.now();
        return formatDuration(instant, now);
    }

    public static final boolean isAtOrBefore(Instant instant, Instant other) {
        // Only whole epoch seconds are compared, so two instants within the same second each count
        // as at or before the other.
        return instant.getEpochSecond() <= other.getEpochSecond();
    }

    /**
     * Rounds {@code minute} to the nearest multiple of {@code stepMinutes}.
     */
    public static final long roundToIncrement(long minute, int stepMinutes) {
        // The two divisions by 60 cancel, so this amounts to rounding minute / stepMinutes: 52
        // with step 5 gives 10.4, then 10, then 50, and 58 gives 11.6, then 12, then 60.
        return Math.round(minute / 60.0 / (stepMinutes / 60.0)) * stepMinutes;
    }

    public static final Calendar toCalendar(Instant instant) {
        // The Calendar keeps the default time zone and locale; only its time is set from the
        // instant.
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(instant.toEpochMilli());
        return calendarInstance;
    }
}
