package com.esri.responder.screen.map.mapDependant.basemapSelect;

import fd.Function1;
import gd.Lambda;
import h3.ConstrainScope;
import h3.r_2;
import h3.w_2;
import tc.Unit;
import app.text.d1_2;

public final class BasemapSelectFullConstraints extends Lambda implements Function1<ConstrainScope, Unit> {
    /**
     * This class holds no state, so one shared INSTANCE is reused. It is the only block that links
     * all of d, g, e and f.
     */
    public static final BasemapSelectFullConstraints INSTANCE = new BasemapSelectFullConstraints();

    public BasemapSelectFullConstraints() {
        super(1);
    }

    @Override public final Unit invoke(ConstrainScope constrainAs) {
        d1_2.h(constrainAs, "$this$constrainAs");
        // Header and footer each apply a subset of these four links. Keep all three in step when
        // one changes.
        w_2.a_2.a(constrainAs.d, constrainAs.c.b, 0.0F, 0.0F, 6, null);
        r_2.a_2.a(constrainAs.g, constrainAs.c.e, 0.0F, 0.0F, 6, null);
        r_2.a_2.a(constrainAs.e, constrainAs.c.c, 0.0F, 0.0F, 6, null);
        w_2.a_2.a(constrainAs.f, constrainAs.c.d, 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }
}
