/*
 * The row-scoped body of a TextButton. It passes $label to a1.x4.c together with
 * ColorTokens.resolveColor applied to the Colors read from LocalColors with false. Bits of $style
 * go in as an int argument.
 */
package app.photopicker;

import androidx.compose.material.ColorsKt;
import theme.ColorTokens;

public final class TextButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final String $label;
    public final int $style;

    public TextButtonContent(String label, int style) {
        super(3);
        this.$label = label;
        this.$style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        y0.d1_2.h(scope, "$this$TextButton");
        // Draws unless the changed flags masked with 81 equal 16 and the composer allows skipping.
        // Otherwise skipToGroupEnd keeps the old output.
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            // For example, a $style of 0x00E00000 gives (0x00E00000 >> 21) & 14 = 7 & 14 = 6 as
            // the int argument after composer.
            a1.x4.c(this.$label, null, ColorTokens.resolveColor((androidx.compose.material.Colors) composer.consume(ColorsKt.getLocalColors()), false), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, (this.$style >> 21) & 14, 0, 65530);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
