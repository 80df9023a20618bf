/*
 * Constraint block, without state, that links all four edges of an element to the matching edges
 * of the parent, with default margins.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainScope;
import h3.HorizontalAnchorable;
import h3.VerticalAnchorable;
import kotlin.Unit;
import app.text.d1_2;

public final class BasemapSelectFullConstraints extends Lambda<Unit> implements Function1<ConstrainScope, Unit> {
    /**
     * One shared instance serves every caller because invoke uses only the scope it is given.
     */
    public static final BasemapSelectFullConstraints INSTANCE = new BasemapSelectFullConstraints();

    public BasemapSelectFullConstraints() {
        super(1);
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getStart(), constrainAs.getParent().getStart(), 0.0F, 0.0F, 6, null);
        // Linking both bottom and top to the parent centres the element vertically unless its
        // height is set to fill the constraints.
        HorizontalAnchorable.DefaultImpls.linkTo$default(constrainAs.getBottom(), constrainAs.getParent().getBottom(), 0.0F, 0.0F, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo$default(constrainAs.getTop(), constrainAs.getParent().getTop(), 0.0F, 0.0F, 6, null);
        // With start and end also linked, the same holds across the width, so the element is bound
        // to the whole parent area.
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
