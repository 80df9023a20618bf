package da

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** R8 name of androidx.core.graphics.drawable.DrawableKt: o = toBitmap$default (mask 4: default config). */
object c_2 {
    @JvmStatic
    fun o(drawable: Drawable, width: Int, height: Int, mask: Int): Bitmap = drawable.toBitmap(width, height)
}
