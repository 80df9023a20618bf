@file:JvmName("a_2")

package w1

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/** R8 name of androidx.compose.ui.graphics.painter.BitmapPainter's factory: a = BitmapPainter(image). */
fun a(image: ImageBitmap): Painter = BitmapPainter(image)
