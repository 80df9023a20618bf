package theme;

import font.FontFamilies;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.material.Typography;

import support.CoroutineRunner;

import androidx.compose.ui.text.TextStyle;

public final class TextStyleDefaults {
    /**
     * Body text is 16 sp in the default weight and family; both palettes share it.
     */
    public static final Typography bodyTextStyle = new Typography(new TextStyle(0L, CoroutineRunner.sp(16), FontWeight.defaultWeight, null, FontFamilies.defaultFamily, 0L, null, null, 0L, 262105), 15871);

}
