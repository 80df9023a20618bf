@file:JvmName("v1_2")

package a1

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

// R8 name of androidx.compose.material.MaterialTheme's colors: a = MaterialTheme.colors.
@Composable
fun a(): Colors = MaterialTheme.colors
