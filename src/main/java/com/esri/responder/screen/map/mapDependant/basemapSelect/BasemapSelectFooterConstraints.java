/*
 * Constraint block, without state, that links an element's start and end to the parent's and its
 * top to the parent's top, with default margins.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainScope;
import h3.HorizontalAnchorable;
import h3.VerticalAnchorable;
import kotlin.Unit;
import app.text.d1_2;

public final class BasemapSelectFooterConstraints extends Lambda<Unit> implements Function1<ConstrainScope, Unit> {
    /**
     * One shared instance is enough because invoke reads nothing but its ConstrainScope argument.
     */
    public static final BasemapSelectFooterConstraints INSTANCE = new BasemapSelectFooterConstraints();

    public BasemapSelectFooterConstraints() {
        super(1);
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getStart(), constrainAs.getParent().getStart(), 0.0F, 0.0F, 6, null);
        // The top is the only vertical link and bottom is left free, so the element sits against
        // the parent's top edge.
        HorizontalAnchorable.DefaultImpls.linkTo$default(constrainAs.getTop(), constrainAs.getParent().getTop(), 0.0F, 0.0F, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
