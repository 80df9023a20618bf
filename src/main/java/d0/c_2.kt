package d0

import android.graphics.PorterDuff

/** R8 name of androidx.compose.ui.graphics.AndroidBlendMode_androidKt: c = a blend mode's PorterDuff mode (before SDK 29). */
object c_2 {
    /** The modes by their blend-mode number, up to SrcIn (5), the one the callers pass. */
    @JvmStatic
    fun c(mode: Int): PorterDuff.Mode =
        listOf(PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN)[mode]
}
