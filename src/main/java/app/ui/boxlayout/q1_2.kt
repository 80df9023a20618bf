@file:JvmName("q1_2")

package app.ui.boxlayout

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

// R8 name of androidx.compose.foundation.layout.SizeKt, its default fraction folded in:
// p = fillMaxWidth(), h = fillMaxHeight() (callers chain both for a full-size surface).

fun p(modifier: Modifier): Modifier = modifier.fillMaxWidth()

fun h(modifier: Modifier): Modifier = modifier.fillMaxHeight()
