/*
 * Lets Kotlin call FormatUtilsKt's and ImageConversionsKt's static helpers as extensions, passing
 * the receiver as the first argument.
 */
@file:JvmName("FormatExtensions")

package app.attachments

import app.mission.model.Member

// Kotlin callers use FormatUtilsKt's helpers (decompiled to Java statics) as extensions.

fun Member.initialsOf(): String = FormatUtilsKt.initialsOf(this)

fun String.hashColorHex(): String = FormatUtilsKt.hashColorHex(this)

/**
 * The property and the function at the line above return the same value.
 */
val String.hashColorHex: String get() = FormatUtilsKt.hashColorHex(this)

fun java.time.Instant.formatInstant(type: Int): String = FormatUtilsKt.formatInstant(this, type)

fun android.graphics.Bitmap.toImageBitmap(): androidx.compose.ui.graphics.ImageBitmap = ImageConversionsKt.wrapBitmap(this)

/**
 * This uses a distinct JVM name because it has the same JVM signature as the extension above.
 */
@JvmName("toImageBitmapOf")
fun toImageBitmap(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = ImageConversionsKt.wrapBitmap(bitmap)
