@file:JvmName("VectorSteps")

package b1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// The steps of material-icons' materialIcon/materialPath that R8 inlined into PhotoPickerSingletons'
// delete icon; their constructors and addPath take Color/Dp values, which Java can't spell.

fun builder(name: String): ImageVector.Builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

@JvmName("solidColor")
fun solidColor(color: Color): SolidColor = SolidColor(color)

fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
    builder.addPath(nodes, fill = fill)
