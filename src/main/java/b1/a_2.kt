@file:JvmName("a_2")

package b1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// R8 name of androidx.compose.foundation.ScrollKt: f = verticalScroll(state), e = rememberScrollState().
fun f(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

@Composable
fun e(): ScrollState = rememberScrollState()
