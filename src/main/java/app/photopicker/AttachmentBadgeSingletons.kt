package app.photopicker

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

/** The contents of the attachment item's corner badges: a cross on the remove badge, a bin on the busy one. */
object AttachmentBadgeSingletons {
    @JvmField
    val clickBadgeContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }

    @JvmField
    val busyBadgeContent: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = null) }
}
