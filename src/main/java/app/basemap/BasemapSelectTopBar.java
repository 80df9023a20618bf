/*
 * Draws the title row of the basemap selection screen. After calling c() on the shared scope, it
 * takes h3.e_2 values from b() and uses the first to place a full-width basemaps title with
 * BasemapSelectTitleConstraints. The title is drawn with the theme's text color,
 * dimens.titleTextSize and font weight o_2.r, and the whole body is skipped under the same flag
 * test used elsewhere.
 */
package app.basemap;

import a1.q_2;
import a1.r_2;
import a1.x4;

import color.ColorExtensionsKt;

import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectTitleConstraints;

import fd.p_2;

import h3.m_2;

import java.util.Objects;

import m5.x_2;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import app.ui.boxlayout.q1_2;

import tc.t_2;

import u2.o_2;

public final class BasemapSelectTopBar extends gd.j_2 implements p_2 {
    public final m_2 scope;
    public final fd.a_2 onNavigate;

    public BasemapSelectTopBar(m_2 m_2Var, fd.a_2 function0) {
        super(2);
        this.scope = m_2Var;
        this.onNavigate = function0;
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        d1.g_2 composer = (d1.g_2) obj;
        // Skip when the composer allows it and nothing changed
        if (((((Number) obj2).intValue() & 0xb) ^ 2) == 0 && composer.s()) {
            composer.x();
        } else {
            Objects.requireNonNull(this.scope);
            this.scope.c();
            m_2 scope = this.scope;
            h3.e_2 titleRef = scope.b();
            scope.b();
            o1.h_2 fullWidth = q1_2.q(o1.h_2.a_2.a, null, 3);
            StandardValues dimens = CommonViewKt.dimens;
            // dimens.spacing is passed as the second size argument to M on the full-width
            // modifier.
            o1.h_2 titleModifier = scope.a(o0.l_2.M(fullWidth, 0.0F, dimens.spacing, 1), titleRef,
                    BasemapSelectTitleConstraints.INSTANCE);
            // textColor is given false as its second argument, together with the theme value read
            // through composer.N.
            long color = ColorExtensionsKt.textColor((q_2) composer.N(r_2.a_6), false);
            o_2.a_2 fontWeightCompanion = o_2.b;
            o_2 fontWeight = o_2.r;
            x4.c(x_2.B(com.esri.responder.elevenone.R.string.basemaps, composer), titleModifier, color, dimens.titleTextSize,
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488);
            Objects.requireNonNull(this.scope);
        }
        return t_2.a;
    }
}
