/*
 * Placement step that VerticalScrollModifier passes to layout. It computes the cursor rectangle
 * from the modifier's cursor offset, transformed text and current text layout. It then gives that
 * rectangle, the visible height and the content height to the shared scroller position, and places
 * the content shifted by the resulting offset.
 */
package app.text;

import kotlin.Unit;
import cursor.CursorRects;
import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.foundation.gestures.Orientation;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import maths.MathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollLayoutAction extends Lambda implements Function1 {
   public final MeasureScope scope;
   public final VerticalScrollModifier modifier;
   public final Placeable placeable;
   public final int maxHeight;

   public ScrollLayoutAction(MeasureScope scope, VerticalScrollModifier modifier, Placeable placeable, int maxHeight) {
      super(1);
      this.scope = scope;
      this.modifier = modifier;
      this.placeable = placeable;
      this.maxHeight = maxHeight;
   }

   @Override
   public final Object invoke(Object argument) {
      Placeable.PlacementScope placementScope = (Placeable.PlacementScope)argument;
      Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
      MeasureScope measureScope = this.scope;
      VerticalScrollModifier owner = this.modifier;
      int cursorOffset = owner.cursorOffset;
      TransformedText transformedText = owner.transformedText;
      LayoutResultProxy layoutResult = owner.textLayoutResultProvider.invoke();
      Rect cursorRect = CursorRects.getCursorRect(measureScope, cursorOffset, transformedText, layoutResult != null ? layoutResult.value : null, false, this.placeable.width);
      this.modifier.scrollerPosition.update(Orientation.Vertical, cursorRect, this.maxHeight, this.placeable.height);
      // Negated so that a positive scroll offset moves the content up; for example, offset 12.4
      // places it at y = roundToInt(−12.4) = −12.
      float offset = -this.modifier.scrollerPosition.getOffset();
      Placeable.PlacementScope.placeRelative(placementScope, this.placeable, 0, MathUtils.roundToInt(offset), 0.0F, 4, null);
      return Unit.INSTANCE;
   }
}
