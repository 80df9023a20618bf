@file:JvmName("RelativeTimeExtensions")

package app.attachments

import android.content.Context
import java.time.Instant

// Kotlin callers use RelativeTimeKt's time helpers (decompiled to Java statics) as extensions.

fun Instant.formatTimeAgo(context: Context): String = RelativeTimeKt.formatTimeAgo(this, context)

fun Instant.formatDurationSinceNow(): String = RelativeTimeKt.formatDurationSinceNow(this)

infix fun Instant.isAtOrBefore(other: Instant): Boolean = RelativeTimeKt.isAtOrBefore(this, other)
