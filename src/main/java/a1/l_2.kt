package a1

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** R8 name of androidx.compose.material.ButtonDefaults: a is its instance, a(color) its buttonColors on that background. */
class l_2 private constructor() {
    @Composable
    @JvmName("a")
    fun a(backgroundColor: Color): ButtonColors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)

    companion object {
        @JvmField
        val a = l_2()
    }
}
