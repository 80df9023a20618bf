package com.esri.responder.screen.map.mapDependant.basemapSelect;

import fd.Function1;
import gd.Lambda;
import h3.ConstrainScope;
import h3.r_2;
import h3.w_2;
import tc.Unit;
import app.text.d1_2;

public final class BasemapSelectHeaderConstraints extends Lambda implements Function1<ConstrainScope, Unit> {
    /**
     * This class holds no state, so one shared INSTANCE serves every place this constraint block
     * is used.
     */
    public static final BasemapSelectHeaderConstraints INSTANCE = new BasemapSelectHeaderConstraints();

    public BasemapSelectHeaderConstraints() {
        super(1);
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        // These are the same links as BasemapSelectFullConstraints, except that constrainAs.f is
        // not linked.
        w_2.a_2.a(constrainAs.d, constrainAs.c.b, 0.0F, 0.0F, 6, null);
        r_2.a_2.a(constrainAs.g, constrainAs.c.e, 0.0F, 0.0F, 6, null);
        r_2.a_2.a(constrainAs.e, constrainAs.c.c, 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
