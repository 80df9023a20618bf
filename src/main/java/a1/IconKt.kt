/*
 * Forwards Icon calls for an ImageVector or a Painter to Material's Icon. Every argument is passed
 * explicitly, so callers must supply the modifier and the tint themselves.
 */
@file:JvmName("IconKt")

package a1

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

// R8 name of androidx.compose.material.IconKt (Icon-ww6aTOc, mangled, so Java calls these).

@Composable
@JvmName("Icon")
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color) =
    Icon(imageVector, contentDescription, modifier, tint)

/**
 * Painter overload with the same forwarding, for images already wrapped in a Painter.
 */
@Composable
@JvmName("Icon")
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color) =
    Icon(painter, contentDescription, modifier, tint)
