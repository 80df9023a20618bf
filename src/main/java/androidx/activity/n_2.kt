@file:JvmName("n_2")

package androidx.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.imePadding

/** R8 name of androidx.compose.foundation.BorderStrokeKt: b = BorderStroke(width, color). */
@JvmName("b")
fun b(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)

/** R8 name of androidx.compose.runtime.saveable.RememberSaveableKt: o = rememberSaveable(inputs, saver, init). */
@Composable
@Suppress("UNCHECKED_CAST")
fun o(inputs: Array<Any?>, saver: Saver<*, *>?, init: () -> Any): Any =
    rememberSaveable(*inputs, saver = (saver ?: autoSaver<Any>()) as Saver<Any, out Any>, init = init)

/** R8 name of androidx.compose.foundation.layout.SpacerKt: c = Spacer(modifier). */
@Composable
fun c(modifier: Modifier) = Spacer(modifier)

/** R8 name of androidx.compose.foundation.layout.WindowInsetsPadding_androidKt: j = imePadding() (the form's fields stay above the keyboard). */
fun j(modifier: Modifier): Modifier = modifier.imePadding()
