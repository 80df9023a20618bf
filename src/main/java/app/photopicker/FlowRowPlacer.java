package app.photopicker;

import java.util.List;

/**
 * Placement pass for FlowRow. Its wrap rule must stay identical to the measuring loop, or the rows
 * would not fit the reported height.
 */
public final class FlowRowPlacer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<h2.k0_2> placeables;
    public final long constraints;
    public final int spacing;

    public FlowRowPlacer(List<? extends h2.k0_2> placeables,long constraints,int spacing) {
        super(1);
        this.placeables=(List<h2.k0_2>) placeables;
        this.constraints=constraints;
        this.spacing=spacing;
    }

    @Override
    public final Object invoke(Object obj) {
        h2.k0_2.a_2 $this$layout=(h2.k0_2.a_2) obj;
        int rowHeight=0;
        int xPosition=0;
        int yPosition=0;
        // Places items left to right and wraps to the next row when the width is exceeded.
        for (h2.k0_2 placeable : this.placeables) {
            if (placeable.a_6+xPosition<=d3.a_2.h(this.constraints)) {
                rowHeight=Math.max(rowHeight,placeable.b);
                h2.k0_2.a_2.f($this$layout,placeable,xPosition,yPosition,0.0F,4,null);
                xPosition+=placeable.a_6;
                continue;
            }
            // A wrapped item starts at x 0, one row height plus spacing below. No horizontal gap
            // is added between items.
            yPosition+=rowHeight+this.spacing;
            h2.k0_2.a_2.f($this$layout,placeable,0,yPosition,0.0F,4,null);
            xPosition=placeable.a_6+0;
            rowHeight=placeable.b;
        }
        return kotlin.Unit.INSTANCE;
    }
}
