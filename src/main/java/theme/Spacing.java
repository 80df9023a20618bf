/*
 * Holds one shared Material Shapes set: small and medium shapes get corners rounded by 4, and
 * large shapes get zero rounding.
 */
package theme;

import androidx.compose.material.Shapes;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public final class Spacing {
    public static final Shapes spacing;

    static {
        spacing = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(4f), RoundedCornerShapeKt.RoundedCornerShape(4f), RoundedCornerShapeKt.RoundedCornerShape(0));
    }
}
