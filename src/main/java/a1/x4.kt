/*
 * Exposes Material's LocalTextStyle and a Text wrapper whose optional parameters may be null.
 * Nulls become neutral values: no modifier, no layout callback and the ambient text style.
 * Unspecified colour and units let that style decide.
 */
@file:JvmName("x4")
package a1

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** R8 name of androidx.compose.material.TextKt: a_6 = LocalTextStyle. */
@JvmField
val a_6 = androidx.compose.material.LocalTextStyle

/** R8 name of androidx.compose.material.TextKt.Text (String overload, JVM name Text-fLXpl1I). */
@Composable
@JvmName("c")
fun c(
    text: String,
    modifier: Modifier? = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = null,
) {
    // minLines is fixed at 1, and maxLines defaults to Int.MAX_VALUE, so text grows without limit
    // unless a caller caps it. A null style reads LocalTextStyle at this point in the tree. For
    // example, fontSize Unspecified under a 16sp ambient style renders at 16sp.
    Text(text, modifier ?: Modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, 1, onTextLayout ?: {}, style ?: androidx.compose.material.LocalTextStyle.current)
}
