/*
 * Measures the size a text takes for a given style, density, font resolver and line limit, and
 * returns the width and height packed by IntSizes.pack.
 */
package app.text;

import kotlin.collections.EmptyList;
import constraints.ConstraintsFactory;
import androidx.compose.ui.text.font.FontFamily;
import maths.MathUtils;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.ParagraphIntrinsics;
import services.IntSizes;
import strings.StringUtils;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class TextMeasurer {
   public static final String SAMPLE_TEXT = StringUtils.repeat("H", 10);

   /**
    * The width is the paragraph's maximum intrinsic width and the height is the laid-out
    * paragraph's height, each rounded up with ceil before conversion, so 12.1 becomes 13. The text
    * is laid out with no span or placeholder annotations and up to maxLines lines.
    */
   public static final long computeDefaultSize(TextStyle style, Density density, FontFamily.Resolver fontFamilyResolver, String text, int maxLines) {
      Intrinsics.checkNotNullParameter(style, "style");
      Intrinsics.checkNotNullParameter(density, "density");
      Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
      Intrinsics.checkNotNullParameter(text, "text");
      EmptyList empty = EmptyList.INSTANCE;
      long constraints = ConstraintsFactory.create(0, 0, 15);
      ParagraphIntrinsics intrinsics = new ParagraphIntrinsics(text, style, empty, empty, fontFamilyResolver, density);
      Paragraph paragraph = new Paragraph(intrinsics, maxLines, false, constraints);
      return IntSizes.pack(MathUtils.roundToInt((float)Math.ceil((double)intrinsics.getMaxIntrinsicWidth())), MathUtils.roundToInt((float)Math.ceil((double)paragraph.getHeight())));
   }
}
