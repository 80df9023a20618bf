/*
 * Content for a button row that shows the save_draft string resource in bold, at the subtitle font
 * size, in the theme's shadow colour, with small padding. ReportFormPreviews wraps the singleton
 * as saveDraftButton.
 */
package app.location;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import com.esri.responder.elevenone.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.ColorsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import theme.ColorTokens;

import app.text.d1_2;

public final class SaveDraftButton extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final SaveDraftButton INSTANCE = new SaveDraftButton();

    public SaveDraftButton() {
        super(3);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final RowScope rowScope = (RowScope) o;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
        final int n = ((Number) o3).intValue();
        d1_2.h(rowScope, "$this$OutlinedButton");
        // As in the other lambdas, the body is skipped when its change bits show nothing changed
        // and the composer is skipping; this one takes a row scope as an extra argument and tests
        // its own mask.
        if ((n & 0x51) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final String label = StringResources_androidKt.stringResource(R.string.save_draft, composer, 0);
            // The colour is read from LocalColors at composition time, so it follows the current
            // theme.
            final long color = ColorTokens.shadowColor((androidx.compose.material.Colors) composer.consume(ColorsKt.getLocalColors()));
            final StandardValues dimens = CommonViewKt.dimens;
            final long fontSize = dimens.fontSizeSubtitle;
            final FontWeight.Companion fontWeights = FontWeight.Companion;
            final FontWeight fontWeight = FontWeight.Companion.getBold();
            // The label, the modifier padded by dimens.paddingSmall through o0.l_2.K, the colour,
            // font size and weight go in fixed positions; the remaining arguments are left null,
            // zero or false.
            x4.c(label, o0.l_2.K(androidx.compose.ui.Modifier.Companion, dimens.paddingSmall), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
        }
        return kotlin.Unit.INSTANCE;
    }
}
