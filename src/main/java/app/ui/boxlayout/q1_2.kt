@file:JvmName("q1_2")

package app.ui.boxlayout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// R8 name of androidx.compose.foundation.layout.SizeKt, its default arguments folded in:
// h = fillMaxWidth(), p = wrapContentHeight() (a text in a row takes its own width; rows chain both).

fun p(modifier: Modifier): Modifier = modifier.wrapContentHeight()

fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth()

// q = wrapContentSize$default (mask bit 1: the default alignment, Center).
fun q(modifier: Modifier, align: Alignment?, mask: Int): Modifier =
    modifier.wrapContentSize(if (mask and 1 != 0) Alignment.Center else align!!)

// k = size(size), f = fillMaxSize().
@JvmName("k")
fun k(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

fun f(modifier: Modifier): Modifier = modifier.fillMaxSize()

// g = fillMaxWidth(fraction), i = height(height).
fun g(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

@JvmName("i")
fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

// o = width(width).
@JvmName("o")
fun o(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

// e = fillMaxWidth() on the empty modifier, r = wrapContentHeight().
fun e(): Modifier = Modifier.fillMaxWidth()

fun r(modifier: Modifier): Modifier = modifier.wrapContentHeight()
