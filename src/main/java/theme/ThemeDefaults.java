/*
 * Builds two Material Colors palettes once at class load from ColorTokens and literal colors, and
 * provides the ThemedContent composable. ThemedContent wraps content in MaterialTheme with one of
 * the two palettes, the TextStyleDefaults typography and the Spacing shapes. When the caller omits
 * useDarkTheme, it follows the system night-mode bits from LocalConfiguration. The rest of
 * ThemedContent is Compose change tracking: it decides whether the call can be skipped and
 * registers ThemedContentBlock so that recomposition re-enters with the same arguments.
 */
package theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.internal.Lambda;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

public final class ThemeDefaults {
    public static final Colors lightColors;
    public static final Colors darkColors;

    static {
        long rose = ColorTokens.rose;
        long wine = ColorTokens.wine;
        long maroon = ColorTokens.maroon;
        long darkGray = ColorTokens.darkGray;

        Color.Companion colorCompanion = Color.Companion;
        long black = ColorKt.Color(0xFF000000L);
        ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
        long surface = ColorKt.Color(4279374354L);
        long error = ColorKt.Color(4291782265L);
        long white = ColorKt.Color(0xFFFFFFFFL);
        lightColors = ThemeBuilders.colors(rose, wine, maroon, maroon, darkGray, surface, error, black, black, white, white, black, false);

        darkColors = ThemeBuilders.lightColors(ColorTokens.green, ColorTokens.teal, ColorTokens.deepPurple, ColorTokens.whiteAlias, white);
    }

    public static final void ThemedContent(boolean useDarkTheme, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restarted = composer.startRestartGroup(0x627DB716);
        int defaultTheme = defaults & 1;
        if((changed & 14) == 0) {
            // With no change info from the caller, the flag is recorded as changed (4) or
            // unchanged (2). A defaulted useDarkTheme is always recorded as unchanged, without
            // asking the composer.
            dirty = (defaultTheme == 0 && restarted.changed(useDarkTheme) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }

        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= restarted.changed(content) ? 0x20 : 16;
        }

        // Masking with 0x5B keeps both parameter slots plus their high bits, and 18 means both
        // were recorded unchanged. For example, defaults = 1, changed = 0 and unchanged content
        // give 2 | 16 = 18, so the body is skipped when the composer allows.
        if((dirty & 0x5B) == 18 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        }
        else {
            restarted.startDefaults();
            if((changed & 1) == 0 || restarted.getDefaultsInvalid()) {
                if(defaultTheme != 0) {
                    // uiMode & 0x30 is the night-mode field, and 0x20 means night mode is on. The
                    // next line clears bits 1 to 3, dropping the recorded state for this
                    // now-computed value.
                    useDarkTheme = (((Configuration)restarted.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 0x30) == 0x20;  // androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalConfiguration
                    dirty &= -15;
                }
            }
            else {
                restarted.skipToGroupEnd();
                if(defaultTheme != 0) {
                    dirty &= -15;
                }
            }

            restarted.endDefaults();
            // A true useDarkTheme passes the palette held in lightColors, and false passes the one
            // in darkColors. Content's change bits shift from slot 1 to MaterialTheme's fourth
            // slot, and 0x1B0 marks typography and shapes as static.
            MaterialThemeKt.MaterialTheme(useDarkTheme ? ThemeDefaults.lightColors : ThemeDefaults.darkColors, TextStyleDefaults.bodyTextStyle, Spacing.spacing, content, restarted, ((dirty << 6) & 0x1C00) | 0x1B0, 0);
        }

        ScopeUpdateScope scope = restarted.endRestartGroup();
        if(scope != null) {
            // Captures useDarkTheme after any default was applied, so a restart keeps the value
            // computed on this pass.
            ThemedContentBlock themedContentBlock = new ThemedContentBlock(useDarkTheme, content, changed, defaults);
            scope.updateScope(themedContentBlock);
        }
    }


    static final class ThemedContentBlock extends Lambda implements Function2 {
        public final boolean $useDarkTheme;
        public final Function2 $content;
        public final int $$changed;
        public final int $$default;

        public ThemedContentBlock(boolean useDarkTheme, Function2 content, int $$changed, int $$default) {
            super(2);
            this.$useDarkTheme = useDarkTheme;
            this.$content = content;
            this.$$changed = $$changed;
            this.$$default = $$default;
        }

        @Override
        public final Object invoke(Object object0, Object object1) {
            this.invoke(((Composer)object0), ((Number)object1).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int flags) {
            ThemeDefaults.ThemedContent(this.$useDarkTheme, this.$content, composer, this.$$changed | 1, this.$$default);
        }
    }

}
