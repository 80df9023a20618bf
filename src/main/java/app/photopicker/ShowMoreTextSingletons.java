/*
 * Provides one shared composable lambda for a show-more or show-less toggle inside a row. Given
 * the RowScope and an expanded flag, ShowMoreTextLambda picks a label string and a plus or minus
 * icon and aligns the icon by baseline. The static block wraps the single ShowMoreTextLambda
 * instance in a ComposableLambdaImpl once, when the class is initialised.
 */
package app.photopicker;

import a1.x4;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowScope;
import app.ui.boxlayout.q1_2;

import theme.ColorTokens;

public final class ShowMoreTextSingletons {
    public static final ShowMoreTextSingletons instance = new ShowMoreTextSingletons();
    /**
     * Assigned once in the static block; all callers share this wrapper.
     */
    public static androidx.compose.runtime.internal.ComposableLambdaImpl showMoreTextLambda;

    public static final class ShowMoreTextLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
        public static final ShowMoreTextLambda instance = new ShowMoreTextLambda();

        @Override
        public final Object invoke(Object scopeArg, Object expandedArg, Object composerArg, Object changedArg) {
            RowScope columnScope = (RowScope) scopeArg;
            boolean isExpanded = (Boolean) expandedArg;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            y0.d1_2.h(columnScope, "$this$ParagraphExpandableText");
            // Records 4 if the scope changed or 2 if not, unless the caller already filled the
            // scope slot (mask 14).
            int n = (intValue & 14) == 0 ? intValue | (composer.changed(columnScope) ? 4 : 2) : intValue;
            // Skip when neither the scope nor the expanded flag changed
            if ((((intValue & 0x70) == 0 ? n | (composer.changed(isExpanded) ? 32 : 16) : n) & 0x2db) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Collapsed (false) shows the show_more string; expanded (true) shows show_less.
                String s = StringResources_androidKt.stringResource(!isExpanded ? com.esri.responder.elevenone.R.string.show_more : com.esri.responder.elevenone.R.string.show_less, composer, 0);
                long color_accent = ColorTokens.resolveColor((androidx.compose.material.Colors) composer.consume(ColorsKt.getLocalColors()));
                long fontSize_Subtitle = CommonViewKt.dimens.fontSizeSubtitle;
                // The label gets the resolved accent colour, fontSizeSubtitle and normal weight,
                // and is passed to x4.c.
                x4.c(s, o0.l_2.O(androidx.compose.ui.Modifier.Companion, 0.0f, CommonViewKt.dimens.paddingSmall, 0.0f, 0.0f, 13), color_accent, fontSize_Subtitle, null, androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), null, 0L, null, a3.e_2.a(3), 0L, 2, false, 0, null, null, composer, 199728, 48, 62928);
                // The plus icon pairs with show_more and the minus icon with show_less.
                androidx.compose.ui.graphics.painter.Painter icon = PainterResources_androidKt.painterResource(!isExpanded ? com.esri.responder.elevenone.R.drawable.ic_plus : com.esri.responder.elevenone.R.drawable.ic_minus, composer, 0);
                androidx.compose.ui.layout.ContentScale scale = androidx.compose.ui.layout.ContentScale.Companion.getFillHeight();
                // alignByBaseline is available only because the receiver is a RowScope.
                androidx.compose.ui.Modifier iconModifier = columnScope.alignByBaseline(o0.l_2.O(androidx.compose.ui.Modifier.Companion, CommonViewKt.dimens.paddingSmall, CommonViewKt.dimens.paddingSmall, 0.0f, 0.0f, 12));
                // The icon is sized iconSmall and scaled with FillHeight.
                ImageKt.Image(icon, "", q1_2.k(iconModifier, CommonViewKt.dimens.iconSmall), null, scale, 0.0f, null, composer, 24632, 104);
            }
            return kotlin.Unit.INSTANCE;
        }

        public ShowMoreTextLambda() {
            super(4);
        }
    }

    static {
        final ShowMoreTextLambda lambda = ShowMoreTextLambda.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2011965386, false, null);
        // update installs the singleton lambda as the body of the composable wrapper.
        composableLambda.update(lambda);
        showMoreTextLambda = composableLambda;
    }
}
