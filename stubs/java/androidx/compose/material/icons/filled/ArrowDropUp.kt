// Stand-in: the one Material icon the UI kit draws that the served material-icons-core lacks
// (it sits in material-icons-extended, not on the class path): an up-pointing triangle, the
// mirror of the served ArrowDropDown.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private val arrowDropUp: ImageVector by lazy {
    materialIcon(name = "Filled.ArrowDropUp") {
        materialPath {
            moveTo(7.0f, 14.0f)
            lineToRelative(5.0f, -5.0f)
            lineToRelative(5.0f, 5.0f)
            close()
        }
    }
}

val Icons.Filled.ArrowDropUp: ImageVector
    get() = arrowDropUp
