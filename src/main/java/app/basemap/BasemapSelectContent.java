/*
 * Draws the body of the basemap selection screen from a ViewState in one of three layouts. While
 * loading, it places an indicator and a loading label, with the label anchored to the indicator
 * through constraints. When loading is done without error, it shows a scrolling list whose entries
 * come from a BasemapSelectLazyListBuilder built from the same state, view, onSelect and flags. In
 * any other case it shows the load error message in the theme's error color. Each branch lays out
 * through the shared scope, on which c() is called before b() hands out the h3.e_2 values.
 */
package app.basemap;

import a1.i2_2;
import a1.q_2;
import a1.r_2;
import a1.x4;

import color.ColorExtensionsKt;

import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectAnchorConstraints;
import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectFullConstraints;
import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectFooterConstraints;
import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectLazyListBuilder;
import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectView;

import fd.p_2;

import h3.m_2;

import java.util.Objects;

import m5.x_2;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import app.ui.boxlayout.q1_2;

import tc.t_2;

public final class BasemapSelectContent extends gd.j_2 implements p_2 {
    public final m_2 scope;
    public final fd.a_2 onAction;
    public final BasemapSelectModel.ViewState state;
    public final BasemapSelectView view;
    public final fd.l_2 onSelect;
    /**
     * Passed unchanged to the list builder in the list branch.
     */
    public final int changedFlags;

    public BasemapSelectContent(m_2 m_2Var, fd.a_2 function0, BasemapSelectModel.ViewState viewState, BasemapSelectView basemapSelectView, fd.l_2 function1, int changedFlags) {
        super(2);
        this.scope = m_2Var;
        this.onAction = function0;
        this.state = viewState;
        this.view = basemapSelectView;
        this.onSelect = function1;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        d1.g_2 composer = (d1.g_2) obj;
        // Skip when the composer allows it and nothing changed
        if (((((Number) obj2).intValue() & 0xb) ^ 2) == 0 && composer.s()) {
            // Reached only when the flags & 0xb equal 2; for example, flags 6 give 6 & 11 = 2 and
            // may skip, while flags 3 give 3 and always render.
            composer.x();
        } else {
            // scope must be non-null, since requireNonNull throws before c() is called on it.
            Objects.requireNonNull(this.scope);
            this.scope.c();
            m_2 scope = this.scope;
            BasemapSelectModel.ViewState viewState = this.state;
            // isLoading is tested first, so a state that is both loading and in error still shows
            // the loading layout.
            if (viewState.isLoading) {
                composer.e(753722615);
                h3.e_2 indicatorRef = scope.b();
                h3.e_2 textRef = scope.b();
                o1.h_2.a_2 modifier = o1.h_2.a_2.a;
                o1.h_2 fullWidth = q1_2.q(modifier, null, 3);
                StandardValues dimens = CommonViewKt.dimens;
                // The indicator is placed with BasemapSelectFooterConstraints on a full-width
                // modifier, with dimens.spacing as the second of the four padding sizes.
                i2_2.a(scope.a(o0.l_2.O(fullWidth, 0.0F, dimens.spacing, 0.0F, 0.0F, 13), indicatorRef,
                        BasemapSelectFooterConstraints.INSTANCE), 0L, 0.0F, composer, 0, 6);
                o1.h_2 textPadding = o0.l_2.O(modifier, 0.0F, dimens.spacing, 0.0F, 0.0F, 13);
                composer.e(1157296644);
                // The label's constraints depend on indicatorRef, so they are rebuilt when M
                // reports it changed or the read-back value is the sentinel, keeping the label
                // tied to the current indicator.
                boolean indicatorChanged = composer.M(indicatorRef);
                Object constraints = composer.f();
                if (indicatorChanged || constraints == d1.g_2.a_2.b) {
                    constraints = new BasemapSelectAnchorConstraints(indicatorRef);
                    composer.E(constraints);
                }
                composer.J();
                o1.h_2 textModifier = scope.a(textPadding, textRef, (fd.l_2) constraints);
                String content = x_2.B(com.esri.responder.elevenone.R.string.loading, composer);
                x4.c(content, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65532);
                composer.J();
            } else if (!viewState.hasError) {
                composer.e(753724904);
                o1.h_2 scrollModifier = d2.c_2.a(o1.h_2.a_2.a, e.c_2.D(composer), null);
                s0.f_2 arrangement = s0.f_2.a;
                float spacing = CommonViewKt.dimens.spacing;
                // Items are spaced by dimens.spacing, and the builder gets the same state, view,
                // onSelect and changedFlags this object holds.
                t0.e_2.a(scrollModifier, null, null, false, new s0.f_2.i_2(spacing), null, null, false,
                        new BasemapSelectLazyListBuilder(this.state, this.view, this.onSelect, this.changedFlags), composer,
                        24576, 238);
                composer.J();
            } else {
                // Error layout: the message is placed with BasemapSelectFullConstraints and
                // colored by errorColor applied to the value composer.N returns for r_2.a_6.
                composer.e(753724002);
                h3.e_2 messageRef = scope.b();
                o1.h_2 messageModifier = scope.a(o0.l_2.O(o1.h_2.a_2.a, 0.0F, CommonViewKt.dimens.spacing, 0.0F, 0.0F, 13),
                        messageRef, BasemapSelectFullConstraints.INSTANCE);
                String content2 = x_2.B(com.esri.responder.elevenone.R.string.basemap_load_error_message, composer);
                long color = ColorExtensionsKt.errorColor((q_2) composer.N(r_2.a_6));
                x4.c(content2, messageModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65528);
                composer.J();
            }
            // scope is checked again after the chosen branch has drawn.
            Objects.requireNonNull(this.scope);
        }
        return t_2.a;
    }
}
