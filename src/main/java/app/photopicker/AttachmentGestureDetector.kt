package app.photopicker

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * The attachment thumbnail's pointer handler: a long press runs [onLongPress] (it toggles the
 * item's busy badge), a tap runs [onTap] (open, retry or fetch the attachment).
 */
class AttachmentGestureDetector(
    private val onLongPress: () -> Any?,
    private val onTap: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onLongPress = { onLongPress() }, onTap = { onTap() })
    }
}
