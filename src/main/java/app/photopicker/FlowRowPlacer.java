/*
 * Placement step for FlowRow: walks the placeables in list order with the same fit test against
 * d3.a_2.h(constraints) as the measure pass, so positions agree with the reported height. A
 * fitting item goes at the current x on the current row; one that does not fit starts a new row at
 * x 0.
 */
package app.photopicker;

import java.util.List;

public final class FlowRowPlacer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<androidx.compose.ui.layout.Placeable> placeables;
    public final long constraints;
    public final int spacing;

    public FlowRowPlacer(List<? extends androidx.compose.ui.layout.Placeable> placeables,long constraints,int spacing) {
        super(1);
        this.placeables=(List<androidx.compose.ui.layout.Placeable>) placeables;
        this.constraints=constraints;
        this.spacing=spacing;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.Placeable.PlacementScope $this$layout=(androidx.compose.ui.layout.Placeable.PlacementScope) obj;
        int rowHeight=0;
        int xPosition=0;
        int yPosition=0;
        // Places items left to right and wraps to the next row when the width is exceeded.
        for (androidx.compose.ui.layout.Placeable placeable : this.placeables) {
            if (placeable.getWidth()+xPosition<=d3.a_2.h(this.constraints)) {
                rowHeight=Math.max(rowHeight,placeable.getHeight());
                // placeRelative mirrors x when the layout direction is right to left.
                $this$layout.placeRelative(placeable,xPosition,yPosition,0.0F);
                xPosition+=placeable.getWidth();
                continue;
            }
            // The new row's y is the old y plus the previous row's tallest height plus spacing;
            // with widths 60, 50, 30, heights 20, 10, 15, limit 100 and spacing 8, the items land
            // at (0,0), (0,28) and (50,28).
            yPosition+=rowHeight+this.spacing;
            $this$layout.placeRelative(placeable,0,yPosition,0.0F);
            xPosition=placeable.getWidth()+0;
            rowHeight=placeable.getHeight();
        }
        return kotlin.Unit.INSTANCE;
    }
}
