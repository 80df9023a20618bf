package com.esri.responder.screen.map.mapDependant.basemapSelect;

import fd.Function1;
import gd.Lambda;
import h3.ConstrainScope;
import h3.e_2;
import h3.r_2;
import h3.w_2;
import tc.Unit;
import app.text.d1_2;

/**
 * This is the footer block, except that constrainAs.e links to the e of an anchor fixed at
 * construction instead of to constrainAs.c.c.
 */
public final class BasemapSelectAnchorConstraints extends Lambda implements Function1<ConstrainScope, Unit> {
    public final e_2 anchor;

    public BasemapSelectAnchorConstraints(e_2 anchor) {
        super(1);
        this.anchor = anchor;
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        w_2.a_2.a(constrainAs.d, constrainAs.c.b, 0.0F, 0.0F, 6, null);
        r_2.a_2.a(constrainAs.e, anchor.e, 0.0F, 0.0F, 6, null);
        w_2.a_2.a(constrainAs.f, constrainAs.c.d, 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
