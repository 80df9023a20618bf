@file:JvmName("InitialsAvatarContent")

package app.chat.conversation

import androidx.compose.ui.platform.ComposeView
import app.photopicker.InitialsAvatar

/**
 * The avatar of a sender known only by user name (ReceiverInitialsContinuation): InitialsAvatar
 * with the given initials and colour input at the given size.
 */
fun bindInitialsAvatar(view: ComposeView, initials: String, backgroundColorTextInput: String, size: Float) {
    view.setContent { InitialsAvatar(initials, backgroundColorTextInput, size = size) }
}
