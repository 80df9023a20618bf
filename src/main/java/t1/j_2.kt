package t1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter

/** R8 name of androidx.compose.ui.graphics.BlendModeColorFilterHelper (SDK 29+): a.a(color, mode) is the platform tint filter. */
class j_2 private constructor() {
    fun a(color: Long, mode: Int): android.graphics.ColorFilter =
        ColorFilter.tint(Color(color.toULong()), blendMode(mode)).asAndroidColorFilter()

    companion object {
        @JvmField
        val a = j_2()

        /** The blend modes by their number, up to SrcIn (5), the one the callers pass. */
        fun blendMode(mode: Int): BlendMode =
            listOf(BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn)[mode]
    }
}
