/*
 * An immutable set of UI measurements, fully fixed by the no-argument constructor. It holds
 * margin, padding and elevation scales, outline widths, icon sizes, corner radii, three font
 * sizes, and avatar and attachment-row sizes. Every instance gets the same values, and
 * CommonViewKt.dimens holds one for shared use. equals, hashCode and toString walk the thirty-four
 * fields from marginVerySmall through elevationVeryLarge in declaration order. The seven fields
 * from avatarSize on are fixed or copied from earlier fields and take no part in those three
 * methods.
 */
package app.photopicker;

import androidx.compose.ui.unit.TextUnitKt;

// Dimensions are plain dp values; font sizes are packed sp values.
public final class StandardValues {
    /**
     * Six margin steps, from 4 up to 64.
     */
    public final float marginVerySmall;
    public final float marginSmall;
    public final float marginStandard;
    public final float marginMedium;
    public final float marginLarge;
    public final float marginVeryLarge;
    /**
     * Six padding steps, matching the margins value for value.
     */
    public final float paddingVerySmall;
    public final float paddingSmall;
    public final float paddingStandard;
    public final float paddingMedium;
    public final float paddingLarge;
    public final float paddingVeryLarge;
    /**
     * Outline widths 1, 2 and 4. borderWidth copies the thinnest.
     */
    public final float outlineThin;
    public final float outlineMedium;
    public final float outlineThick;
    /**
     * Icon sizes 16, 24, 32, 36, 48 and 64. progressSize copies iconStandard, 24.
     */
    public final float iconSmall;
    public final float iconStandard;
    public final float iconLarge;
    public final float iconLarger;
    public final float iconVeryLarge;
    public final float iconVeryVeryLarge;
    /**
     * Corner radii 1, 2, 4, 8 and 16. cornerRadius copies the medium one, 4.
     */
    public final float roundCornersSmall;
    public final float roundCornersDefault;
    public final float roundCornersMedium;
    public final float roundCornersLarge;
    public final float roundCornersVeryLarge;
    /**
     * Font sizes are TextUnit longs, not floats. That is why equals, hashCode and toString route
     * them through different helpers from the float fields.
     */
    public final long fontSizeMinititle;
    public final long fontSizeSubtitle;
    public final long fontSizeTitle;
    /**
     * Elevation steps 4, 8, 16, 32 and 64. Unlike margins and paddings, there is no 24 step.
     */
    public final float elevationVerySmall;
    public final float elevationSmall;
    public final float elevationStandard;
    public final float elevationLarge;
    public final float elevationVeryLarge;
    public final float avatarSize;
    public final float avatarGroupSize;
    public final float thumbnailSize;
    public final float cornerRadius;
    public final float borderWidth;
    public final float progressSize;
    public final float chipHorizontalPadding;

    /**
     * The three sp values are computed first, then each field is assigned in declaration order.
     * The derived fields near the end read roundCornersMedium, outlineThin, iconStandard and
     * paddingVerySmall by simple name. Java only allows that after those finals are definitely
     * assigned, so moving a derived line above its source will not compile.
     */
    public StandardValues() {
        // getSp turns 12, 14 and 16 into packed TextUnit longs for minititle, subtitle and title.
        long minititle = TextUnitKt.getSp(12);
        long subtitle = TextUnitKt.getSp(14);
        long title = TextUnitKt.getSp(16);
        // Margins, paddings and elevations share the doubling steps 4, 8, 16, 32 and 64. Margins
        // and paddings add 24 as their medium step.
        marginVerySmall = 4;
        marginSmall = 8;
        marginStandard = 16;
        marginMedium = 24;
        marginLarge = 32;
        marginVeryLarge = 64;
        paddingVerySmall = 4;
        paddingSmall = 8;
        paddingStandard = 16;
        paddingMedium = 24;
        paddingLarge = 32;
        paddingVeryLarge = 64;
        outlineThin = 1;
        outlineMedium = 2;
        outlineThick = 4;
        iconSmall = 16;
        iconStandard = 24;
        iconLarge = 32;
        iconLarger = 36;
        iconVeryLarge = 48;
        iconVeryVeryLarge = 64;
        // These radii double from 1 to 16, so the cornerRadius read below resolves to 4.
        roundCornersSmall = 1;
        roundCornersDefault = 2;
        roundCornersMedium = 4;
        roundCornersLarge = 8;
        roundCornersVeryLarge = 16;
        fontSizeMinititle = minititle;
        fontSizeSubtitle = subtitle;
        fontSizeTitle = title;
        elevationVerySmall = 4;
        elevationSmall = 8;
        elevationStandard = 16;
        elevationLarge = 32;
        elevationVeryLarge = 64;
        // A single avatar is 40; a group of up to four fills 48, two rows of 24.
        avatarSize = 40;
        // Two rows of 24 fill this 48, which gives each group member half the height of a 40
        // single avatar minus spacing. That math belongs to the layout that uses these sizes.
        avatarGroupSize = 48;
        // The attachment row: a 64 thumbnail (as the list's attachment_thumbnail_standard_64) with
        // medium corners, a thin border and a standard-icon progress indicator.
        thumbnailSize = 64;
        // Resolves to 4, the value roundCornersMedium already holds at this point.
        cornerRadius = roundCornersMedium;
        // Resolves to 1, copied from outlineThin.
        borderWidth = outlineThin;
        // Resolves to 24, copied from iconStandard.
        progressSize = iconStandard;
        // A qualification chip's gap on either side (member details), the very small padding.
        chipHorizontalPadding = paddingVerySmall;
    }

    /**
     * Twelve plain getters follow, each returning its field as stored. Every field is public
     * final, so fields without a getter are read directly.
     */
    public final long getFontSizeSubtitle() {
        return fontSizeSubtitle;
    }

    public final long getFontSizeTitle() {
        return fontSizeTitle;
    }

    public final float getIconLarge() {
        return iconLarge;
    }

    public final float getIconLarger() {
        return iconLarger;
    }

    public final float getIconSmall() {
        return iconSmall;
    }

    public final float getIconVeryVeryLarge() {
        return iconVeryVeryLarge;
    }

    public final float getOutlineMedium() {
        return outlineMedium;
    }

    public final float getOutlineThin() {
        return outlineThin;
    }

    public final float getPaddingMedium() {
        return paddingMedium;
    }

    public final float getPaddingSmall() {
        return paddingSmall;
    }

    public final float getPaddingStandard() {
        return paddingStandard;
    }

    public final float getPaddingVerySmall() {
        return paddingVerySmall;
    }

    public final float getRoundCornersMedium() {
        return roundCornersMedium;
    }

    /**
     * Same reference returns true at once. Then each of the thirty-four listed fields is compared
     * in declaration order, and the first false result ends the check. The constructor sets
     * identical values every time, so any two instances end up equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof StandardValues)) {
            return false;
        }
        StandardValues other = (StandardValues) obj;
        if (!d3.d_2.a(marginVerySmall, other.marginVerySmall)) {
            return false;
        }
        if (!d3.d_2.a(marginSmall, other.marginSmall)) {
            return false;
        }
        if (!d3.d_2.a(marginStandard, other.marginStandard)) {
            return false;
        }
        if (!d3.d_2.a(marginMedium, other.marginMedium)) {
            return false;
        }
        if (!d3.d_2.a(marginLarge, other.marginLarge)) {
            return false;
        }
        if (!d3.d_2.a(marginVeryLarge, other.marginVeryLarge)) {
            return false;
        }
        if (!d3.d_2.a(paddingVerySmall, other.paddingVerySmall)) {
            return false;
        }
        if (!d3.d_2.a(paddingSmall, other.paddingSmall)) {
            return false;
        }
        if (!d3.d_2.a(paddingStandard, other.paddingStandard)) {
            return false;
        }
        if (!d3.d_2.a(paddingMedium, other.paddingMedium)) {
            return false;
        }
        if (!d3.d_2.a(paddingLarge, other.paddingLarge)) {
            return false;
        }
        if (!d3.d_2.a(paddingVeryLarge, other.paddingVeryLarge)) {
            return false;
        }
        if (!d3.d_2.a(outlineThin, other.outlineThin)) {
            return false;
        }
        if (!d3.d_2.a(outlineMedium, other.outlineMedium)) {
            return false;
        }
        if (!d3.d_2.a(outlineThick, other.outlineThick)) {
            return false;
        }
        if (!d3.d_2.a(iconSmall, other.iconSmall)) {
            return false;
        }
        if (!d3.d_2.a(iconStandard, other.iconStandard)) {
            return false;
        }
        if (!d3.d_2.a(iconLarge, other.iconLarge)) {
            return false;
        }
        if (!d3.d_2.a(iconLarger, other.iconLarger)) {
            return false;
        }
        if (!d3.d_2.a(iconVeryLarge, other.iconVeryLarge)) {
            return false;
        }
        if (!d3.d_2.a(iconVeryVeryLarge, other.iconVeryVeryLarge)) {
            return false;
        }
        if (!d3.d_2.a(roundCornersSmall, other.roundCornersSmall)) {
            return false;
        }
        if (!d3.d_2.a(roundCornersDefault, other.roundCornersDefault)) {
            return false;
        }
        if (!d3.d_2.a(roundCornersMedium, other.roundCornersMedium)) {
            return false;
        }
        if (!d3.d_2.a(roundCornersLarge, other.roundCornersLarge)) {
            return false;
        }
        if (!d3.d_2.a(roundCornersVeryLarge, other.roundCornersVeryLarge)) {
            return false;
        }
        // The three font sizes are longs, so they go to d3.k_2.a instead of d3.d_2.a.
        if (!d3.k_2.a(fontSizeMinititle, other.fontSizeMinititle)) {
            return false;
        }
        if (!d3.k_2.a(fontSizeSubtitle, other.fontSizeSubtitle)) {
            return false;
        }
        if (!d3.k_2.a(fontSizeTitle, other.fontSizeTitle)) {
            return false;
        }
        if (!d3.d_2.a(elevationVerySmall, other.elevationVerySmall)) {
            return false;
        }
        if (!d3.d_2.a(elevationSmall, other.elevationSmall)) {
            return false;
        }
        if (!d3.d_2.a(elevationStandard, other.elevationStandard)) {
            return false;
        }
        if (!d3.d_2.a(elevationLarge, other.elevationLarge)) {
            return false;
        }
        if (!d3.d_2.a(elevationVeryLarge, other.elevationVeryLarge)) {
            return false;
        }
        return true;
    }

    /**
     * Covers the same thirty-four fields as equals, so equal instances hash alike. For example,
     * marginVerySmall is 4f, whose Float.hashCode is 1082130432. Times 31, that wraps in int
     * arithmetic to -813694976.
     */
    @Override
    public final int hashCode() {
        int result = Float.hashCode(marginVerySmall) * 31;
        // Each later float field is folded into the running result by n0.f_2.a with 31, in the
        // same order equals uses.
        result = n0.f_2.a(marginSmall, result, 31);
        result = n0.f_2.a(marginStandard, result, 31);
        result = n0.f_2.a(marginMedium, result, 31);
        result = n0.f_2.a(marginLarge, result, 31);
        result = n0.f_2.a(marginVeryLarge, result, 31);
        result = n0.f_2.a(paddingVerySmall, result, 31);
        result = n0.f_2.a(paddingSmall, result, 31);
        result = n0.f_2.a(paddingStandard, result, 31);
        result = n0.f_2.a(paddingMedium, result, 31);
        result = n0.f_2.a(paddingLarge, result, 31);
        result = n0.f_2.a(paddingVeryLarge, result, 31);
        result = n0.f_2.a(outlineThin, result, 31);
        result = n0.f_2.a(outlineMedium, result, 31);
        result = n0.f_2.a(outlineThick, result, 31);
        result = n0.f_2.a(iconSmall, result, 31);
        result = n0.f_2.a(iconStandard, result, 31);
        result = n0.f_2.a(iconLarge, result, 31);
        result = n0.f_2.a(iconLarger, result, 31);
        result = n0.f_2.a(iconVeryLarge, result, 31);
        result = n0.f_2.a(iconVeryVeryLarge, result, 31);
        result = n0.f_2.a(roundCornersSmall, result, 31);
        result = n0.f_2.a(roundCornersDefault, result, 31);
        result = n0.f_2.a(roundCornersMedium, result, 31);
        result = n0.f_2.a(roundCornersLarge, result, 31);
        result = n0.f_2.a(roundCornersVeryLarge, result, 31);
        androidx.compose.ui.unit.TextUnit.Companion textUnitCompanion = androidx.compose.ui.unit.TextUnit.Companion;
        // The font sizes use p0.x1_2.b instead, since they are longs.
        result = p0.x1_2.b(fontSizeMinititle, result, 31);
        result = p0.x1_2.b(fontSizeSubtitle, result, 31);
        result = p0.x1_2.b(fontSizeTitle, result, 31);
        result = n0.f_2.a(elevationVerySmall, result, 31);
        result = n0.f_2.a(elevationSmall, result, 31);
        result = n0.f_2.a(elevationStandard, result, 31);
        result = n0.f_2.a(elevationLarge, result, 31);
        // The last field's Float.hashCode is added with no further factor of 31.
        return Float.hashCode(elevationVeryLarge) + result;
    }

    /**
     * Converts each of the thirty-four fields to text: d3.d_2.b for floats and d3.k_2.e for the
     * font sizes. It then assembles StandardValues(...) with snake_case labels, for example
     * margin_very_small, so the printed names differ from the Java field names. The seven fields
     * from avatarSize on do not appear.
     */
    @Override
    public final String toString() {
        String marginVerySmallText = d3.d_2.b(marginVerySmall);
        String marginSmallText = d3.d_2.b(marginSmall);
        String marginStandardText = d3.d_2.b(marginStandard);
        String marginMediumText = d3.d_2.b(marginMedium);
        String marginLargeText = d3.d_2.b(marginLarge);
        String marginVeryLargeText = d3.d_2.b(marginVeryLarge);
        String paddingVerySmallText = d3.d_2.b(paddingVerySmall);
        String paddingSmallText = d3.d_2.b(paddingSmall);
        String paddingStandardText = d3.d_2.b(paddingStandard);
        String paddingMediumText = d3.d_2.b(paddingMedium);
        String paddingLargeText = d3.d_2.b(paddingLarge);
        String paddingVeryLargeText = d3.d_2.b(paddingVeryLarge);
        String outlineThinText = d3.d_2.b(outlineThin);
        String outlineMediumText = d3.d_2.b(outlineMedium);
        String outlineThickText = d3.d_2.b(outlineThick);
        String iconSmallText = d3.d_2.b(iconSmall);
        String iconStandardText = d3.d_2.b(iconStandard);
        String iconLargeText = d3.d_2.b(iconLarge);
        String iconLargerText = d3.d_2.b(iconLarger);
        String iconVeryLargeText = d3.d_2.b(iconVeryLarge);
        String iconVeryVeryLargeText = d3.d_2.b(iconVeryVeryLarge);
        String roundCornersSmallText = d3.d_2.b(roundCornersSmall);
        String roundCornersDefaultText = d3.d_2.b(roundCornersDefault);
        String roundCornersMediumText = d3.d_2.b(roundCornersMedium);
        String roundCornersLargeText = d3.d_2.b(roundCornersLarge);
        String roundCornersVeryLargeText = d3.d_2.b(roundCornersVeryLarge);
        String fontSizeMinititleText = d3.k_2.e(fontSizeMinititle);
        String fontSizeSubtitleText = d3.k_2.e(fontSizeSubtitle);
        String fontSizeTitleText = d3.k_2.e(fontSizeTitle);
        String elevationVerySmallText = d3.d_2.b(elevationVerySmall);
        String elevationSmallText = d3.d_2.b(elevationSmall);
        String elevationStandardText = d3.d_2.b(elevationStandard);
        String elevationLargeText = d3.d_2.b(elevationLarge);
        String elevationVeryLargeText = d3.d_2.b(elevationVeryLarge);
        // y0.c1_2.a produces the builder, starting with the first two labels and values. Each
        // c5.j_2.a call takes the builder, then a value, the next label, the next value and the
        // label after it, keeping labels and values alternating.
        StringBuilder builder = y0.c1_2.a("StandardValues(margin_very_small=", marginVerySmallText,
                ", margin_small=", marginSmallText, ", margin_standard=");
        c5.j_2.a(builder, marginStandardText, ", margin_medium=", marginMediumText, ", margin_large=");
        c5.j_2.a(builder, marginLargeText, ", margin_very_large=", marginVeryLargeText, ", padding_very_small=");
        c5.j_2.a(builder, paddingVerySmallText, ", padding_small=", paddingSmallText, ", padding_standard=");
        c5.j_2.a(builder, paddingStandardText, ", padding_medium=", paddingMediumText, ", padding_large=");
        c5.j_2.a(builder, paddingLargeText, ", padding_very_large=", paddingVeryLargeText, ", outline_thin=");
        c5.j_2.a(builder, outlineThinText, ", outline_medium=", outlineMediumText, ", outline_thick=");
        c5.j_2.a(builder, outlineThickText, ", icon_small=", iconSmallText, ", icon_standard=");
        c5.j_2.a(builder, iconStandardText, ", icon_large=", iconLargeText, ", icon_larger=");
        c5.j_2.a(builder, iconLargerText, ", icon_very_large=", iconVeryLargeText, ", icon_very_very_large=");
        c5.j_2.a(builder, iconVeryVeryLargeText, ", round_corners_small=", roundCornersSmallText,
                ", round_corners_default=");
        c5.j_2.a(builder, roundCornersDefaultText, ", round_corners_medium=", roundCornersMediumText,
                ", round_corners_large=");
        c5.j_2.a(builder, roundCornersLargeText, ", round_corners_very_large=", roundCornersVeryLargeText,
                ", font_size_minititle=");
        c5.j_2.a(builder, fontSizeMinititleText, ", font_size_subtitle=", fontSizeSubtitleText,
                ", font_size_title=");
        c5.j_2.a(builder, fontSizeTitleText, ", elevation_very_small=", elevationVerySmallText,
                ", elevation_small=");
        c5.j_2.a(builder, elevationSmallText, ", elevation_standard=", elevationStandardText,
                ", elevation_large=");
        // The last two values are appended directly, followed by the closing parenthesis.
        return builder.append(elevationLargeText).append(", elevation_very_large=").append(elevationVeryLargeText)
                .append(")").toString();
    }
}
