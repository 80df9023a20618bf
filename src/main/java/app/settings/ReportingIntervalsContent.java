package app.settings;

import a1.r_2;
import a1.x4;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import d1.j2_2;
import d1.n2_2;
import d1.v0_2;
import d1.w1_2;

import h2.x_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;
import j2.j_2$a;

import java.util.List;
import java.util.Objects;

import app.photopicker.CommonViewKt;
import theme.ColorTokens;
import model.ShortcutType;
import tc.t_2;

/**
 * Draws the interval selector and a title. It also draws a mission server line and a peer-to-peer
 * line whose text follows the current interval.
 */
public final class ReportingIntervalsContent extends gd.j_2 implements fd.p_2 {
    public final v0_2<ShortcutType> interval;

    @Override
    public final Object p0(Object composerArg, Object changedFlags) {
        d1.g_2 composer = (d1.g_2) composerArg;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 11) == 2 && composer.s()) {
            composer.x();
        } else {
            s0.f_2 arrangement = s0.f_2.a;
            float spacing = CommonViewKt.dimens.itemSpacing;
            s0.f_2.i_2 delta = new s0.f_2.i_2(spacing);
            v0_2<ShortcutType> intervalState = this.interval;
            composer.e(-483455358);
            o1.h_2.a_2 modifier = o1.h_2.a_2.a;
            o1.b_2.a_2 horizontalAlignment = o1.a_2.a_3.j;
            // The outer column spaces its children by dimens.itemSpacing. The inner column below
            // uses s0.f_2.d with the same horizontal alignment and modifier.
            x_2 measurePolicy = s0.p_2.a(delta, horizontalAlignment, composer);
            composer.e(-1323940314);
            d3.b_2 density = (d3.b_2) composer.N(q0_2.e_4);
            d3.j_2 layoutDirection = (d3.j_2) composer.N(q0_2.k_3);
            b2_2 viewConfiguration = (b2_2) composer.N(q0_2.o_3);
            Objects.requireNonNull(j2.a_2.h);
            j_2$a constructor = j2.a_2.a_3.b_5;
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer = h2.p_2.b(modifier);
            // Composition stops with an exception unless composer.u() is a d1.d_2. The inner
            // column repeats this check.
            if (!(composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            // composer.l() chooses between F with constructor and C. Both columns share this
            // branch and the same constructor.
            if (composer.l()) {
                composer.F(constructor);
            } else {
                composer.C();
            }
            composer.t();
            a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
            n2_2.a(composer, measurePolicy, setMeasurePolicy);
            a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
            n2_2.a(composer, density, setDensity);
            a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
            w1_2 updater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            Integer num = 0;
            ((k1.b_2) (Object) materializer).F(updater, composer, num);
            composer.e(2058660585);
            composer.e(-1163856341);
            ShortcutType selected = SettingsStateAccessors.getInterval(intervalState);
            // Every ShortcutType constant is offered, in declaration order. The text branches
            // below handle only ordinals 0 and 1.
            List options = uc.m_2.w0(ShortcutType.values());
            IntervalLabelProvider intervalLabelProvider = IntervalLabelProvider.INSTANCE;
            composer.e(1157296644);
            boolean stateChanged = composer.M(intervalState);
            Object onSelect = composer.f();
            // A new IntervalStateUpdater is built and stored only when intervalState changed or
            // the stored value is d1.g_2.a_2.b. Otherwise the stored callback is reused.
            if (stateChanged || onSelect == d1.g_2.a_2.b) {
                onSelect = new IntervalStateUpdater(intervalState);
                composer.E(onSelect);
            }
            composer.J();
            CommonViewKt.ValueSelector(selected, options, intervalLabelProvider, (fd.l_2) onSelect, null, null, null, composer, 64, 112);
            String title = m5.x_2.B(com.esri.responder.elevenone.R.string.reporting_intervals, composer);
            j2_2 localColors = r_2.a_6;
            long titleColor = ((a1.q_2) composer.N(localColors)).h();
            u2.o_2.a_2 fontWeights = u2.o_2.b;
            x4.c(title, null, titleColor, 0, null, u2.o_2.d, null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            composer.e(-483455358);
            x_2 innerMeasurePolicy = s0.p_2.a(s0.f_2.d, horizontalAlignment, composer);
            composer.e(-1323940314);
            d3.b_2 innerDensity = (d3.b_2) composer.N(q0_2.e_4);
            d3.j_2 innerLayoutDirection = (d3.j_2) composer.N(q0_2.k_3);
            b2_2 innerViewConfiguration = (b2_2) composer.N(q0_2.o_3);
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer2 = h2.p_2.b(modifier);
            if (!(composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            if (composer.l()) {
                composer.F(constructor);
            } else {
                composer.C();
            }
            w1_2 innerUpdater = a1.a_2.a(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
            ((k1.b_2) (Object) materializer2).F(innerUpdater, composer, num);
            composer.e(2058660585);
            composer.e(-1163856341);
            x4.c(m5.x_2.B(com.esri.responder.elevenone.R.string.mission_server, composer), null, ColorTokens.textColor((a1.q_2) composer.N(localColors), false), 0, null, u2.o_2.d, null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // Ordinal 0 maps to the static mission server text and ordinal 1 to the dynamic one.
            // Any further ShortcutType constant throws i5.c_2 during composition.
            int ordinal = ((ShortcutType) this.interval.getValue()).ordinal();
            int missionServerText;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    missionServerText = com.esri.responder.elevenone.R.string.dynamic_mission_server_interval;
                } else {
                    throw new i5.c_2();
                }
            } else {
                missionServerText = com.esri.responder.elevenone.R.string.settings_static_mission_server;
            }
            x4.c(m5.x_2.B(missionServerText, composer), null, ColorTokens.textColor((a1.q_2) composer.N(localColors), false), 0, null, u2.o_2.c, null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            x4.c(m5.x_2.B(com.esri.responder.elevenone.R.string.peer_to_peer, composer), null, ColorTokens.textColor((a1.q_2) composer.N(localColors), false), 0, null, u2.o_2.d, null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // This uses the same mapping as the mission server text, so both lines switch together
            // when the interval changes.
            int ordinal2 = ((ShortcutType) this.interval.getValue()).ordinal();
            int peerToPeerText;
            if (ordinal2 != 0) {
                if (ordinal2 == 1) {
                    peerToPeerText = com.esri.responder.elevenone.R.string.dynamic_peer_to_peer_interval;
                } else {
                    throw new i5.c_2();
                }
            } else {
                peerToPeerText = com.esri.responder.elevenone.R.string.static_peer_to_peer;
            }
            x4.c(m5.x_2.B(peerToPeerText, composer), null, ColorTokens.textColor((a1.q_2) composer.N(localColors), false), 0, null, u2.o_2.c, null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // Eight J calls and two K calls follow. They match the eight e calls and two r calls
            // still open. The first five unwind the inner column and the last five the outer one.
            // Keep them in step when adding children.
            composer.J();
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            composer.J();
            composer.J();
            composer.K();
            composer.J();
            composer.J();
        }
        return t_2.a;
    }

    public ReportingIntervalsContent(v0_2<ShortcutType> interval) {
        this.interval = interval;
        super(2);
    }
}
