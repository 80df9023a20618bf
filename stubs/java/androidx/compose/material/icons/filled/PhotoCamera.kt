// Stand-in: the camera icon of the photo picker's take-photo row (PhotoPickerSingletons), which sits
// in material-icons-extended, not on the class path: a plain solid square.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private val photoCamera: ImageVector by lazy {
    materialIcon(name = "Filled.PhotoCamera") {
        materialPath {
            moveTo(4.0f, 6.0f)
            horizontalLineTo(20.0f)
            verticalLineTo(18.0f)
            horizontalLineTo(4.0f)
            close()
        }
    }
}

val Icons.Filled.PhotoCamera: ImageVector
    get() = photoCamera
