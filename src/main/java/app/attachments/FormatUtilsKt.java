/*
 * Text formatting helpers for coordinates, timestamps, percentages, member initials and name
 * strings. Coordinate text always comes from formatCoordinates, which prints absolute values with
 * at most six decimals, rounded up in magnitude, each followed by a hemisphere label. The Compose
 * variants fetch those labels through the composer, while coordinatesLabel reads them through
 * ActivityHolder. Timestamps go through formatInstantWithType, whose integer type selects a
 * localized style or a pattern from DisplayFormats. hashColorHex turns a string's hash into a
 * six-digit hex color.
 */
package app.attachments;

import android.text.format.DateUtils;

import androidx.compose.ui.res.StringResources_androidKt;

import app.context.ActivityHolder;
import app.entity.data.Location2;
import app.layers.DisplayFormats;
import app.mission.model.Member;
import com.esri.responder.elevenone.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class FormatUtilsKt {

    /**
     * Compose counterpart of coordinatesLabel: labels come from stringResource, and on any path
     * four start-group calls are matched by four end-group calls, keeping the composer's group
     * stack balanced.
     */
    public static final String bearingLabel(Location2 location2, androidx.compose.runtime.Composer composer) {
        composer.startReplaceableGroup(-24279673);

        double lat = location2.getLatitude();
        double lng = location2.getLongitude();

        composer.startReplaceableGroup(-880716110);
        String latitudeLabel;
        // Only strictly negative values pick south or west, so a latitude of 0 reads as north and
        // a longitude of 0 as east.
        if (lat < 0.0) {
            composer.startReplaceableGroup(1293185209);
            latitudeLabel = StringResources_androidKt.stringResource(R.string.bearing_south, composer, 0);
        } else {
            composer.startReplaceableGroup(1293185267);
            latitudeLabel = StringResources_androidKt.stringResource(R.string.bearing_north, composer, 0);
        }

        composer.endReplaceableGroup();

        String longitudeLabel;
        if (lng < 0.0) {
            composer.startReplaceableGroup(1293185363);
            longitudeLabel = StringResources_androidKt.stringResource(R.string.bearing_west, composer, 0);
        } else {
            composer.startReplaceableGroup(1293185420);
            longitudeLabel = StringResources_androidKt.stringResource(R.string.bearing_east, composer, 0);
        }

        composer.endReplaceableGroup();

        String coordinates = formatCoordinates(lat, lng, latitudeLabel, longitudeLabel);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return coordinates;
    }

    /** One coordinate as formatCoordinates writes it: its magnitude, then its hemisphere (the member card's lines). */
    public static final String formatLatitude(double latitude, androidx.compose.runtime.Composer composer) {
        // CEILING rounding acts on the absolute value, so 45.1234561 prints as 45.123457, and
        // trailing zeros are dropped (45.5 stays "45.5"); the decimal separator follows the
        // default locale.
        DecimalFormat formatter = new DecimalFormat("###.######");
        formatter.setRoundingMode(RoundingMode.CEILING);
        return formatter.format(Math.abs(latitude)) + StringResources_androidKt.stringResource(latitude < 0.0 ? R.string.bearing_south : R.string.bearing_north, composer, 0);
    }

    /** The longitude line in the same form, east or west. */
    public static final String formatLongitude(double longitude, androidx.compose.runtime.Composer composer) {
        DecimalFormat formatter = new DecimalFormat("###.######");
        formatter.setRoundingMode(RoundingMode.CEILING);
        return formatter.format(Math.abs(longitude)) + StringResources_androidKt.stringResource(longitude < 0.0 ? R.string.bearing_west : R.string.bearing_east, composer, 0);
    }

    /**
     * Type codes 1 to 13 are handled, shifted down by one in the switch; type 0 hits throw null,
     * which raises a NullPointerException, and negative types or types above 13 raise
     * NoWhenBranchMatchedException.
     */
    public static final String formatInstantWithType(Instant instant, int type) {
        if (type == 0) {
            throw null;
        }
        switch (type - 1) {
            case 0:
                // Type 1: medium localized date only, in the device time zone.
                DateTimeFormatter dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault());
                return dateFormat.withZone(ZoneId.systemDefault()).format(instant);
            case 1:
                // Type 2: short localized date and time, in the device time zone.
                DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT).withLocale(Locale.getDefault());
                String instantDateTime = dateTimeFormat.withZone(ZoneId.systemDefault()).format(instant);
                return instantDateTime;
            case 2:
            // Types 3 and 9: DateUtils gives month and day without the year, then the time, both
            // in the default time zone, joined by one space.
            case 8:
                long instantLocalDateTime = instant.toEpochMilli();
                String instantDate = DateUtils.formatDateTime(ActivityHolder.getApplication(), instantLocalDateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
                String instantTime = DateUtils.formatDateTime(ActivityHolder.getApplication(), instantLocalDateTime, DateUtils.FORMAT_SHOW_TIME);
                return instantDate + " " + instantTime;
            // Types 4 to 7: long localized date and short time joined by a bullet with two spaces
            // on each side.
            case 3:
            case 4:
            case 5:
            case 6:
                String datePart = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(instant);
                String timePart = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(instant);
                return datePart + "  •  " + timePart;
            case 7:
            case 9:
            case 10:
                // Types 8, 10 and 11: the pattern is looked up with the original type code and
                // applied in UTC rather than the device zone.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DisplayFormats.getDatePattern(type)).withZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC));
                String pattern = formatter.format(instant);
                return pattern;
            case 11:
            case 12:
                // Types 12 and 13 use the same lookup through SimpleDateFormat in UTC; format
                // accepts the epoch millis because DateFormat.format takes any Number as a time.
                SimpleDateFormat utcFormatter = new SimpleDateFormat(DisplayFormats.getDatePattern(type), Locale.getDefault());
                utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String utcFormatterPattern = utcFormatter.format(instant.toEpochMilli());
                return utcFormatterPattern;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Labels are appended with no space, so with labels "S" and "E", (-33.8688, 151.2093) gives
     * "33.8688S, 151.2093E"; any spacing has to live in the label strings.
     */
    public static final String formatCoordinates(double latitude, double longitude, String latitudeLabel, String longitudeLabel) {
        DecimalFormat formatter = new DecimalFormat("###.######");
        formatter.setRoundingMode(RoundingMode.CEILING);
        return formatter.format(Math.abs(latitude)) + latitudeLabel + ", " + formatter.format(Math.abs(longitude)) + longitudeLabel;
    }

    /**
     * Both names non-blank give both first characters, as in ("Ada", "Lovelace") giving "AL"; a
     * blank last name gives only the first name's character; every other case, including a blank
     * first name with a non-blank last name, gives "??"; case is kept, and a name with a leading
     * space yields that space.
     */
    public static final String initials(String firstName, String lastName) {
        if (!StringsKt.isBlank(firstName) && !StringsKt.isBlank(lastName))
            return StringsKt.take(firstName, 1) + StringsKt.take(lastName, 1);
        else if (!StringsKt.isBlank(firstName) && StringsKt.isBlank(lastName))
            return StringsKt.take(firstName, 1);
        else
            return "??";
    }

    /**
     * The same string always gives the same color, because String.hashCode depends only on its
     * characters.
     */
    public static final String hashColorHex(String value) {
        // Ensure the RGB value fits in a 24-bit range
        final int rgb = value.hashCode() & 0xffffff;
        // Masking already made the value non-negative, so no minus sign can appear in the hex
        // text.
        String string = Integer.toString(rgb, 16);
        Locale locale = Locale.ROOT;
        String hexString = string.toUpperCase(locale);

        // Left-pads to six digits: a masked value of 0xA3F becomes "A3F", then "000A3F", and is
        // returned as "#000A3F".
        while (hexString.length() < 6) {
            hexString = "0" + hexString;
        }
        Locale upperLocale = Locale.ROOT;
        String upperHex = hexString.toUpperCase(upperLocale);
        return "#" + upperHex;
    }

    /**
     * Forwards to formatInstantWithType with the same type codes and the same exceptions.
     */
    public static final String formatInstant(Instant instant, int type) {
        return formatInstantWithType(instant, type);
    }

    public static final String coordinatesLabel(Location2 location2) {
        double lat = location2.getLatitude();
        double lng = location2.getLongitude();

        // Labels come from ActivityHolder.getString rather than the composer, so this works
        // outside a composition.
        return formatCoordinates(lat, lng, ActivityHolder.getString(lat < 0.0 ? R.string.bearing_south : R.string.bearing_north),
                ActivityHolder.getString(lng < 0.0 ? R.string.bearing_west : R.string.bearing_east));
    }

    public static final String formatPercent(int value) {
        // The value is read as a whole percent: 42 becomes 0.42f, which the default locale's
        // percent format shows as 42 with its percent sign; 150 shows as 150.
        String formatPercent = NumberFormat.getPercentInstance().format((float) value / 100);
        return formatPercent;
    }

    public static final String initialsOf(Member member) {
        return initials(member.getFirstName(), member.getLastName());
    }

    public static final String sanitizeName(String name) {
        // Replacements run in this order: "//" first becomes two U+2215 characters, so it does not
        // turn into two hyphens; then each "/" becomes "-", ":" becomes U+A789 and "." becomes
        // U+00B7.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(name, "//", "\u2215\u2215", false), "/", "-", false), ":", "\ua789", false), ".", "\u00b7", false);
    }
}
