package app.photopicker

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Because onDoubleTap is non-null, onTap fires only after the double-tap timeout passes. A quick
 * second tap is swallowed rather than counted as two clicks.
 */
class ClickableNoRippleHandler(private val onLongPress: () -> Unit, private val onClick: () -> Unit) {
    /**
     * Detects taps and long presses on the pointer input scope without showing a ripple.
     */
    suspend fun handle(pointerInputScope: PointerInputScope) = pointerInputScope.detectTapGestures(
        onDoubleTap = {
            // No-op on double tap.
        },
        onTap = { onClick() },
        onPress = {
            // NO-OP on press.
        },
        onLongPress = {
            onLongPress()
        }
    )
}
