@file:JvmName("MaterialTheme_desktopKt")

package androidx.compose.material

import androidx.compose.runtime.Composable

/*
 * Stand-in for the desktop part of org.jetbrains.compose.material:material-desktop, which is on the
 * class path alone in place of the unserved Android material artifact. The desktop
 * PlatformMaterialTheme provides a scrollbar style from desktop-only foundation classes that Android
 * doesn't have; on Android MaterialTheme's platform part only shows the content, as this does.
 */
@Composable
internal fun PlatformMaterialTheme(content: @Composable () -> Unit) = content()
