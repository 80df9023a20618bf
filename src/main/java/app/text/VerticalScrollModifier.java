/*
 * Layout modifier that lets content grow taller than the allowed height and scrolls it vertically
 * based on the cursor. measure measures the child without a height limit and reports a height
 * capped at the incoming maximum. It then hands placement to ScrollLayoutAction, which reads this
 * modifier's cursor offset, transformed text and layout provider and updates the shared scroller
 * position. equals and hashCode use all four fields, so modifiers built from the same values
 * compare equal.
 */
package app.text;

import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.functions.Function0;
import hashing.HashCombiner;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalScrollModifier implements LayoutModifier {
   /**
    * Shared with ScrollLayoutAction, which updates its offset during placement; it is also part of
    * equality.
    */
   public final ScrollerPosition scrollerPosition;
   public final int cursorOffset;
   public final TransformedText transformedText;
   public final Function0<LayoutResultProxy> textLayoutResultProvider;

   public VerticalScrollModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, Function0<LayoutResultProxy> textLayoutResultProvider) {
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VerticalScrollModifier)) {
         return false;
      } else {
         VerticalScrollModifier modifier = (VerticalScrollModifier)other;
         if(!Intrinsics.areEqual(this.scrollerPosition, modifier.scrollerPosition)) {
            return false;
         } else if(this.cursorOffset != modifier.cursorOffset) {
            return false;
         } else if(!Intrinsics.areEqual(this.transformedText, modifier.transformedText)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the four fields with multiplier 31 in the same order in which equals compares
      // them, so equal modifiers hash alike.
      int hash = this.scrollerPosition.hashCode() * 31;
      int combined = HashCombiner.combine(this.cursorOffset, hash, 31);
      int withText = (this.transformedText.hashCode() + combined) * 31;
      return this.textLayoutResultProvider.hashCode() + withText;
   }

   @Override
   public final MeasureResult measure(MeasureScope $this$measure, Measurable measurable, long constraints) {
      Intrinsics.checkNotNullParameter($this$measure, "$this$measure");
      Intrinsics.checkNotNullParameter(measurable, "measurable");
      // The constraints are copied with maxHeight set to Integer.MAX_VALUE, so the child is
      // measured at its full height.
      Placeable placeable = measurable.measure(Constraints.copy(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
      // Example: a child 500 tall under maxHeight 200 gets a 200-tall layout, and the other 300
      // are brought into view by the placement offset.
      int height = Math.min(placeable.height, Constraints.maxHeight(constraints));
      // The reported width is the child's own width; the capped height is also passed to the
      // placement step as the visible height.
      return MeasureScope.layout($this$measure, placeable.width, height, null, new ScrollLayoutAction($this$measure, this, placeable, height), 4, null);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VerticalScrollLayoutModifier(scrollerPosition=");
      builder.append(this.scrollerPosition);
      builder.append(", cursorOffset=");
      builder.append(this.cursorOffset);
      builder.append(", transformedText=");
      builder.append(this.transformedText);
      builder.append(", textLayoutResultProvider=");
      builder.append(this.textLayoutResultProvider);
      builder.append(')');
      return builder.toString();
   }
}
