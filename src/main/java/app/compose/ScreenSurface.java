/*
 * Places ScreenContent for the same handler on a full-width, wrap-height background whose color
 * follows the theme. That content is wrapped as a remembered composable lambda and handed to
 * t3_2.a.
 */
package app.compose;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import a1.t3_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import mvi.Action;
import mvi.MviViewModel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import theme.ColorTokens;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenSurface extends Lambda implements Function2 {
    public final ActionMapper handler;

    public ScreenSurface(ActionMapper actionMapper) {
        super(2);
        this.handler = actionMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when no input changed and the composer allows skipping.
        if (((((Number) obj2).intValue() & 11) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Colors come from LocalColors; isLight picks ColorTokens.white, and any other case
            // picks ColorTokens.darkBlue.
            Colors colors = (Colors) composer.consume(ColorsKt.getLocalColors());
            int stable = ColorTokens.zero;
            Intrinsics.checkNotNullParameter(colors, "<this>");
            // Background color depends on the theme's mode
            long background = colors.isLight() ? ColorTokens.white : ColorTokens.darkBlue;
            // The composable lambda is remembered under its key, so ScreenContent keeps one
            // instance across recompositions and can skip independently of this body.
            t3_2.a(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion, Alignment.Companion.getCenterVertically(), false), 1f), null, background, 0L, null, 0.0f, (Function2) ComposableLambdaKt.composableLambda(composer, -910123712, true, new ScreenContent(this.handler)), composer, 1572870, 58);
        }
        return Unit.INSTANCE;
    }
}
