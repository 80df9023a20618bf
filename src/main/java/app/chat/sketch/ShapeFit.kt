package app.chat.sketch

/**
 * The shape fits of a free-hand sketch, kept as ints (ShapeNames names them): a circle, the
 * rectangle (PolylineShapes.fitArrow fits it) and a straight line; 0 is none.
 */
object ShapeFit {
    const val Circle = 1
    const val Arrow = 2
    const val StraightLine = 3
}
