@file:JvmName("n2_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

// R8 name of androidx.compose.runtime.Updater's static parts: a = set-impl. b boxes the composer
// as the SkippableUpdater that a layout's materializer takes.

@JvmName("a")
fun <T, V> a(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

@JvmName("b")
fun b(composer: Composer): Any = SkippableUpdater<Any>(composer)
