package app.util

import java.math.BigDecimal
import java.math.RoundingMode

/** [value] rounded half up to [decimals] places: roundTo(0.9 * 40, 0) is 36.0. */
fun roundTo(value: Double, decimals: Int): Double =
    BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
