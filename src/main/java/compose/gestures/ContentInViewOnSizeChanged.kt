package compose.gestures

import s1.d_2

/** Work launched when the modifier's size changes. */
internal suspend fun a_2.onSizeChanged(
    oldRect: d_2,
    newRect: d_2
) {
    e(oldRect, newRect)
}
