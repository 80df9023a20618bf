package app.ui.nav

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

// The Kotlin forms the screens call of NavigationKt's toolbar, avatar and back-press helpers.

/**
 * Titles the toolbar, optionally with a close or back icon; a tap on the icon runs the handler's
 * action when its condition holds.
 */
fun Toolbar.setupToolbar(
    @StringRes titleRes: Int,
    showCloseButton: Boolean = false,
    showBackButton: Boolean = false,
    unsavedChangesHandler: Pair<() -> Boolean, () -> Unit>? = null,
) = NavigationKt.`setupToolbar$default`(this, titleRes, showCloseButton, showBackButton, unsavedChangesHandler, 0)

/** Shows the signed-in member's avatar, with the mission's presence when [withMissionState]. */
fun ComposeView.bindSessionView(withMissionState: Boolean = true) =
    NavigationKt.`bindSessionView$default`(this, withMissionState, 2)

fun Fragment.addBackHandler(condition: () -> Boolean, onBack: () -> Unit) =
    NavigationKt.addBackHandler(this, condition, onBack)
