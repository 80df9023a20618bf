/*
 * Constraint block for a composable placed under another layout reference. It stretches between
 * the parent's start and end and sets its top on the anchor's bottom edge. The anchor is captured
 * when the block is built, so each instance is tied to one reference.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import h3.HorizontalAnchorable;
import h3.VerticalAnchorable;
import kotlin.Unit;
import app.text.d1_2;

public final class BasemapSelectAnchorConstraints extends Lambda<Unit> implements Function1<ConstrainScope, Unit> {
    public final ConstrainedLayoutReference anchor;

    public BasemapSelectAnchorConstraints(ConstrainedLayoutReference anchor) {
        super(1);
        this.anchor = anchor;
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getStart(), constrainAs.getParent().getStart(), 0.0F, 0.0F, 6, null);
        // The top follows the anchor, not the parent, so when the anchor moves or grows this
        // element moves down or up with it.
        HorizontalAnchorable.DefaultImpls.linkTo$default(constrainAs.getTop(), anchor.getBottom(), 0.0F, 0.0F, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo$default(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
