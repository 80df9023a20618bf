@file:JvmName("l_2")

package o0

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// R8 name of androidx.compose.foundation.layout.PaddingKt: O = padding(start, top, end, bottom)$default
// (the mask marks the sides left at their default, 0).
fun O(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

// M = padding(horizontal, vertical)$default (the mask marks the sides left at 0).
fun M(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

// K = padding(all).
fun K(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

// N = padding(start, top, end, bottom).
fun N(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
