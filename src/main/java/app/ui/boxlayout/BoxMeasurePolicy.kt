/*
 * Stacks all children in one box. Children whose isFlexible() is false are measured first and set
 * the box size, which is never below the incoming minimum. Children whose isFlexible() is true are
 * then measured to fill that size. An empty list and a single child each take a shorter path.
 * Every child is placed through placeChild with the box size and the given alignment.
 */
package app.ui.boxlayout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

/**
 * Measures its children on top of each other and places each of them inside the box
 * according to [alignment].
 */
class BoxMeasurePolicy(
    private val propagateMinConstraints: Boolean,
    private val alignment: Alignment,
) : MeasurePolicy {
  override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints,
  ): MeasureResult {
    if (measurables.isEmpty()) {
      // With no children, the box takes the minimum size; constraints of 0..300 give a 0×0 box.
      return layout(constraints.minWidth, constraints.minHeight) {}
    }
    // Unless min constraints are propagated, children may be smaller than the box minimum: with
    // min 100×100, a 40×40 child stays 40×40 while the box stays 100×100.
    val contentConstraints =
        if (propagateMinConstraints) {
          constraints
        } else {
          constraints.copy(minWidth = 0, minHeight = 0)
        }
    if (measurables.size == 1) {
      val measurable = measurables[0]
      if (!measurable.isFlexible()) {
        val placeable = measurable.measure(contentConstraints)
        // The box grows to fit the child but not below the minimum: min 100×50 and a child of
        // 80×120 give a 100×120 box.
        val boxWidth = max(constraints.minWidth, placeable.width)
        val boxHeight = max(constraints.minHeight, placeable.height)
        return layout(boxWidth, boxHeight) {
          placeChild(
              placeable = placeable,
              measurable = measurable,
              layoutDirection = layoutDirection,
              contentWidth = boxWidth,
              contentHeight = boxHeight,
              alignment = alignment,
          )
        }
      } else {
        // A lone flexible child is measured at exactly the minimum size, so min 0×0 measures it as
        // 0×0.
        val maxWidth = constraints.minWidth
        val maxHeight = constraints.minHeight
        val placeable =
            measurable.measure(
                Constraints.fixed(
                    constraints.minWidth,
                    constraints.minHeight,
                ),
            )
        return layout(maxWidth, maxHeight) {
          placeChild(
              placeable = placeable,
              measurable = measurable,
              layoutDirection = layoutDirection,
              contentWidth = maxWidth,
              contentHeight = maxHeight,
              alignment = alignment,
          )
        }
      }
    }
    // Filled in two passes and indexed like measurables, so placement follows the child order.
    val placeables = arrayOfNulls<Placeable>(measurables.size)
    // First measure non match parent size constraints
    var hasMatchParentSizeConstraint = false
    var maxWidth = constraints.minWidth
    var maxHeight = constraints.minHeight
    // First pass: each non-flexible child can only grow the box beyond the minimum size.
    measurables.forEachIndexed { index, measurable ->
      if (!measurable.isFlexible()) {
        val placeable = measurable.measure(contentConstraints)
        placeables[index] = placeable
        maxWidth = max(maxWidth, placeable.width)
        maxHeight = max(maxHeight, placeable.height)
      } else {
        hasMatchParentSizeConstraint = true
      }
    }
    // Now measure match parent size constraint
    if (hasMatchParentSizeConstraint) {
      // If the box has sizeable dimensions, still respect the min constraints for the children.
      val matchParentSizeConstraints =
          createConstraints(
              if (maxWidth != Constraints.Infinity) maxWidth else 0,
              maxWidth,
              if (maxHeight != Constraints.Infinity) maxHeight else 0,
              maxHeight,
          )
      measurables.forEachIndexed { index, measurable ->
        if (measurable.isFlexible()) {
          placeables[index] = measurable.measure(matchParentSizeConstraints)
        }
      }
    }
    // Position the children.
    return layout(maxWidth, maxHeight) {
      // Each index was filled by exactly one of the two passes, flexible or not, so the cast finds
      // a placeable in every slot.
      placeables.forEachIndexed { index, placeable ->
        placeChild(
            placeable = placeable as Placeable,
            measurable = measurables[index],
            layoutDirection = layoutDirection,
            contentWidth = maxWidth,
            contentHeight = maxHeight,
            alignment = alignment,
        )
      }
    }
  }
}
