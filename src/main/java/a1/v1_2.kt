@file:JvmName("v1_2")

package a1

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// R8 name of androidx.compose.material.MaterialTheme's colors: a = MaterialTheme.colors.
@Composable
fun a(): Colors = MaterialTheme.colors

// The form Java callers use: only the composer passed, the colours read from LocalColors (r_2.a_6).
@OptIn(InternalComposeApi::class)
@JvmName("a")
fun a(composer: Composer): Colors = composer.consume(r_2.a_6)
