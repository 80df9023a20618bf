@file:JvmName("n2_2")

package a1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// R8 name of androidx.compose.material.ScaffoldKt: a = Scaffold(modifier, ..., topBar, ..., content) with
// the library's defaults for every part the callers leave out (the mask marks them).
@Composable
fun a(
    modifier: Modifier? = null,
    scaffoldState: Any? = null,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    snackbarHost: Any? = null,
    floatingActionButton: Any? = null,
    floatingActionButtonPosition: Int = 0,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: Any? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Any? = null,
    drawerElevation: Float = 0f,
    drawerBackgroundColor: Long = 0L,
    drawerContentColor: Long = 0L,
    drawerScrimColor: Long = 0L,
    backgroundColor: Long = 0L,
    contentColor: Long = 0L,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier ?: Modifier, topBar = topBar ?: {}, bottomBar = bottomBar ?: {}, content = content)
}
