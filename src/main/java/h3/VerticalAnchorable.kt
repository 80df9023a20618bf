package h3

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

// R8 name of androidx.constraintlayout.compose.VerticalAnchorable's default-argument helper
// (linkTo-VpY3zN4$default, mangled, so Java calls this). Bit 2 of mask takes the default margin,
// bit 4 the default gone margin (both 0 dp).
class VerticalAnchorable private constructor() {
    object DefaultImpls {
        @JvmStatic
        fun `linkTo$default`(
            anchorable: androidx.constraintlayout.compose.VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor,
            margin: Float, goneMargin: Float, mask: Int, unused: Any?,
        ) = anchorable.linkTo(anchor, if (mask and 2 != 0) Dp(0f) else Dp(margin), if (mask and 4 != 0) Dp(0f) else Dp(goneMargin))
    }
}
