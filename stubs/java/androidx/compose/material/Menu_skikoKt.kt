@file:JvmName("Menu_skikoKt")

package androidx.compose.material

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/*
 * Stand-in for the skiko part of org.jetbrains.compose.material:material-desktop's menu, which is on
 * the class path alone in place of the unserved Android material artifact: the desktop DropdownMenu
 * builds its popup with a desktop-only PopupProperties constructor and desktop key handling. On
 * Android the menu is a focusable popup below its anchor, showing the items in an elevated,
 * scrollable column while expanded; a tap outside or back calls onDismissRequest.
 */
@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!expanded) return
    Popup(
        offset = IntOffset(offset.x.value.toInt(), offset.y.value.toInt()),
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        Card(elevation = 8.dp) {
            Column(
                modifier = modifier.padding(vertical = 8.dp).width(IntrinsicSize.Max).verticalScroll(scrollState),
                content = content,
            )
        }
    }
}
