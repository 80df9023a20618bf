/*
 * Row content for an outlined submit button. It draws the submit string in bold at subtitle size,
 * padded by paddingSmall, and chooses the text color from whether LocationSection.isExpanded holds
 * for isSubmitting.
 */
package app.location;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import theme.ColorTokens;

import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.ColorsKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.text.d1_2;

public final class SubmitButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final MutableState<Boolean> isSubmitting;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {

        RowScope rowScope = (RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Number) obj3).intValue();
        d1_2.h(rowScope, "$this$OutlinedButton");
        // The body runs unless (changed & 81) equals 16 while the composer is skipping. For
        // example, changed = 16 with skipping on goes to skipToGroupEnd, while changed = 17 gives
        // 17 ^ 16 = 1 and redraws.
        if (((changed & 81) ^ 16) != 0 || !composer.getSkipping()) {
            String text = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.submit, composer, 0);
            long resolveColor;
            // Each color branch opens a group with its own key, and the single end after the if
            // closes whichever one was opened.
            if (LocationSection.isExpanded(isSubmitting)) {
                composer.startReplaceableGroup(-66195157);
                // When isExpanded holds, the color comes from resolveColor with the flag true.
                resolveColor = ColorTokens.resolveColor((androidx.compose.material.Colors) composer.consume(ColorsKt.getLocalColors()), true);
            } else {
                composer.startReplaceableGroup(-66195033);
                androidx.compose.material.Colors colors = (androidx.compose.material.Colors) composer.consume(ColorsKt.getLocalColors());
                d1_2.h(colors, "<this>");
                // Otherwise the color is one of two fixed disabled tokens, picked by the theme's
                // isLight flag instead of going through resolveColor.
                resolveColor = colors.isLight() ? ColorTokens.disabledContentLight : ColorTokens.disabledContentDark;
            }
            composer.endReplaceableGroup();
            StandardValues standardValues = CommonViewKt.dimens;
            long fontSize = standardValues.fontSizeSubtitle;
            androidx.compose.ui.text.font.FontWeight.Companion fontWeightCompanion = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight button = androidx.compose.ui.text.font.FontWeight.Companion.getBold();

            x4.c(text, o0.l_2.K(androidx.compose.ui.Modifier.Companion, standardValues.paddingSmall), resolveColor, fontSize, null, button, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public SubmitButtonContent(MutableState<Boolean> isSubmitting) {
        super(3);
        this.isSubmitting = isSubmitting;
    }
}
