/*
 * Checks the top-level helpers in FormatUtils under Locale.US. Each test sets that locale before
 * it runs and restores the earlier default afterwards.
 */
package app.attachments

import java.time.Instant
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class FormatUtilsTest {
    /**
     * JUnit builds a new instance for each test, so this captures the default locale that was in
     * force just before that test.
     */
    private val locale = Locale.getDefault()

    @Before
    fun useUsLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun coordinatesDropTheSignForTheHemisphereLabelAndRoundUpToSixDigits() {
        // -12.3456781 gives up its sign to the S label and rounds to six decimals, 12.345679,
        // while 45.5 keeps no trailing zeros.
        assertEquals("12.345679S, 45.5E", FormatUtilsKt.formatCoordinates(-12.3456781, 45.5, "S", "E"))
    }

    @Test
    fun initialsColorsAndFileNames() {
        assertEquals("AL", FormatUtilsKt.initials("Ann", "Lee"))
        // A blank last name drops only its own initial.
        assertEquals("A", FormatUtilsKt.initials("Ann", " "))
        // A blank first name turns the whole result into "??", even though the last name is
        // present.
        assertEquals("??", FormatUtilsKt.initials(" ", "Lee"))
        // hashCode 97 is padded to six hex digits.
        assertEquals("#000061", FormatUtilsKt.hashColorHex("a"))
        // The doubled slash becomes two U+2215 division slashes and the lone slash a hyphen. The
        // colon becomes U+A789 and the dot a middle dot.
        assertEquals("a\u2215\u2215b-c\ua789d\u00b7e", FormatUtilsKt.sanitizeName("a//b/c:d.e"))
    }

    @Test
    fun patternTypesFormatInUtc() {
        val instant = Instant.parse("2024-03-05T14:07:09.250Z")
        // The type is one more than DisplayFormats' pattern case: 11 uses pattern 11, 12 pattern 12.
        assertEquals("2024-03-05 14:07:09", FormatUtilsKt.formatInstantWithType(instant, 11))
        // Pattern 12 uses a 12-hour clock with month abbreviation and milliseconds, so 14:07 shows
        // as 02:07 and .250 is kept.
        assertEquals("Mar/05/2024 02:07:09.250", FormatUtilsKt.formatInstantWithType(instant, 12))
    }
}
