/*
 * Composable body that draws the given painter as an Icon. It is padded by the standard padding
 * from CommonViewKt.dimens, tinted with ColorTokens.iconTint and given an empty content
 * description.
 */
package app.photopicker;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import a1.IconKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import o0.ModifierKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import theme.ColorTokens;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBannerContent extends Lambda implements Function2 {
    public final Painter painter;

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // When the composer is skipping and the change bits show nothing changed, the earlier icon
        // is reused.
        if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = ModifierKt.padding(Modifier.Companion, CommonViewKt.dimens.paddingStandard);
            Colors colors = (Colors) composer.consume(ColorsKt.getLocalColors());
            int iconStyle = ColorTokens.iconStyle;
            Intrinsics.checkNotNullParameter(colors, "<this>");
            colors.isLight();
            long tint = ColorTokens.iconTint;
            // The content description is empty, so accessibility services get no label for this
            // icon.
            IconKt.Icon(painter, "", modifier, tint, composer, 440);
        }
        return Unit.INSTANCE;
    }

    public ImageBannerContent(Painter painter) {
        super(2);
        this.painter = painter;
    }
}
