package app.settings;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import d1.n2_2;
import d1.v0_2;
import d1.w1_2;

import h2.x_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;
import j2.j_2$a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.photopicker.CommonViewKt;
import model.BroadcastPolicy;
import tc.t_2;

/**
 * Draws a single column holding the broadcast mode selector.
 */
public final class BroadcastModesContent extends gd.j_2 implements fd.p_2 {
    public final v0_2<BroadcastPolicy> mode;

    @Override
    public final Object p0(Object composerArg, Object changedFlags) {
        d1.g_2 composer = (d1.g_2) composerArg;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 11) == 2 && composer.s()) {
            composer.x();
        } else {
            s0.f_2 arrangement = s0.f_2.a;
            float spacing = CommonViewKt.dimens.itemSpacing;
            s0.f_2.i_2 verticalArrangement = new s0.f_2.i_2(spacing);
            v0_2<BroadcastPolicy> modeState = this.mode;
            composer.e(-483455358);
            o1.h_2.a_2 column = o1.h_2.a_2.a;
            // Children are spaced by dimens.itemSpacing and aligned by o1.a_2.a_3.j.
            x_2 measurePolicy = s0.p_2.a(verticalArrangement, o1.a_2.a_3.j, composer);
            composer.e(-1323940314);
            d3.b_2 density = (d3.b_2) composer.N(q0_2.e_4);
            d3.j_2 layoutDirection = (d3.j_2) composer.N(q0_2.k_3);
            b2_2 viewConfiguration = (b2_2) composer.N(q0_2.o_3);
            Objects.requireNonNull(j2.a_2.h);
            j_2$a setContent = j2.a_2.a_3.b_5;
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer = h2.p_2.b(column);
            // Composition stops with an exception unless composer.u() is a d1.d_2.
            if (!(composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            if (composer.l()) {
                composer.F(setContent);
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
            w1_2 columnScope = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            ((k1.b_2) (Object) materializer).F(columnScope, composer, 0);
            composer.e(2058660585);
            composer.e(-1163856341);
            BroadcastPolicy selected = SettingsStateAccessors.getMode(modeState);
            BroadcastPolicy[] values = BroadcastPolicy.values();
            ArrayList arrayList = new ArrayList();
            // BROADCAST_DISABLED is never offered, and the remaining constants keep their enum
            // order. If modeState holds BROADCAST_DISABLED, the selected value matches none of the
            // options.
            for (BroadcastPolicy broadcastPolicy : values) {
                if (broadcastPolicy != BroadcastPolicy.BROADCAST_DISABLED) {
                    arrayList.add(broadcastPolicy);
                }
            }
            List options = uc.t_2.S0(arrayList);
            AttachmentSyncDirection attachmentSyncDirection = AttachmentSyncDirection.INSTANCE;
            composer.e(1157296644);
            boolean stateChanged = composer.M(modeState);
            Object onSelect = composer.f();
            // BackgroundAggregateServer is rebuilt and stored only when modeState changed or the
            // stored value is d1.g_2.a_2.b. Otherwise the selector receives the same callback as
            // before.
            if (stateChanged || onSelect == d1.g_2.a_2.b) {
                onSelect = new BackgroundAggregateServer(modeState);
                composer.E(onSelect);
            }
            composer.J();
            CommonViewKt.ValueSelector(selected, options, attachmentSyncDirection, (fd.l_2) onSelect, null, null, null, composer, 64, 112);
            androidx.activity.m_2.a(composer);
        }
        return t_2.a;
    }

    public BroadcastModesContent(v0_2<BroadcastPolicy> mode) {
        this.mode = mode;
        super(2);
    }
}
