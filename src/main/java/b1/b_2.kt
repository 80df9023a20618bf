package b1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

// R8 name of a Material icon getter (package b1 holds the filled icons). Which icon e() is can't be
// read from the code that calls it (the avatar's disconnected mark), so it is missing art: a plain
// placeholder, one solid circle.
object b_2 {
    private val placeholder: ImageVector by lazy {
        materialIcon(name = "Filled.Placeholder") {
            materialPath {
                moveTo(12.0f, 4.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, 16.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, -16.0f)
                close()
            }
        }
    }

    @JvmStatic
    fun e(): ImageVector = placeholder
}
