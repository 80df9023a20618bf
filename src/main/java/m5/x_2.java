package m5;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

import java.util.List;

/**
 * R8 name of androidx.compose.ui.res.StringResources_androidKt: B and C = stringResource; b = ui-text's
 * ParagraphIntrinsics(text, style, spanStyles, placeholders, density, fontFamilyResolver).
 */
public final class x_2 {
    public static String B(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String C(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static ParagraphIntrinsics b(String text, TextStyle style, List spanStyles, List placeholders, Density density,
            FontFamily.Resolver fontFamilyResolver) {
        return ParagraphIntrinsicsKt.ParagraphIntrinsics(text, style, spanStyles, placeholders, density, fontFamilyResolver);
    }
}
