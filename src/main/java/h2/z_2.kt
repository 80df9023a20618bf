@file:JvmName("z_2")

package h2

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

// R8 name of androidx.compose.ui.layout.MeasureScope: P0 = layout$default (synthetic, so Java calls
// this); mask bit 4 leaves the alignment lines at their default, none.

fun P0(
    scope: MeasureScope,
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>?,
    placementBlock: (Placeable.PlacementScope) -> Unit,
    mask: Int,
    marker: Any?
): MeasureResult = scope.layout(width, height, if (mask and 4 != 0) emptyMap() else alignmentLines!!, placementBlock)
