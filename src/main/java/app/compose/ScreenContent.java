package app.compose;

import androidx.activity.k_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.e1_2$a;
import androidx.compose.ui.platform.q0_2;

import androidx.compose.runtime.Composer;
import d1.n2_2;
import d1.w1_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;

import j2.j_2$a;

import java.util.Objects;

import mvi.Action;
import mvi.MviViewModel;

import androidx.compose.ui.Modifier;

import app.ui.boxlayout.d2_2;
import app.ui.boxlayout.q1_2;

import kotlin.Unit;

import app.text.Intrinsics;

/**
 * Composable body that lays out a box and draws the handler's Content with the current view model
 * state.
 */
public final class ScreenContent extends Lambda implements Function2 {
    public final ActionMapper<MviViewModel.Action, Action> handler;

    public ScreenContent(ActionMapper<MviViewModel.Action, Action> actionMapper) {
        super(2);
        this.handler = actionMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g_2 composer = (g_2) obj;
        // With flags 2 or 6 the mask gives 2, so nothing is emitted when composer.s() also holds;
        // flags 3 or 0 always emit.
        if (((((Number) obj2).intValue() & 11) == 2) && composer.s()) {
            composer.x();
        } else {
            // Box layout that hosts the screen content
            Modifier modifier = q1_2.h(q1_2.p(Modifier.Companion));
            // Rejects a null modifier before it is combined into composedModifier.
            Intrinsics.checkNotNullParameter(modifier, "<this>");
            Modifier composedModifier = o1.g_2.a(modifier, e1_2$a.b, new d2_2());
            ActionMapper<MviViewModel.Action, Action> actionMapper = this.handler;
            composer.e(733328855);
            x_2 measurePolicy = s0.h_2.d(o1.a_2.a_3.b, false, composer);
            composer.e(-1323940314);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.N(q0_2.e_4);
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.N(q0_2.k_3);
            b2_2 viewConfiguration = (b2_2) composer.N(q0_2.o_3);
            Objects.requireNonNull(j2.a_2.h);
            j_2$a constructor = j2.a_2.a_3.b_5;
            Function3<w1_2<j2.a_2>, g_2, Integer, Unit> materializer = h2.p_2.b(composedModifier);
            // For any composer.u() that is not a androidx.compose.runtime.Applier nothing below runs; throw null, if
            // reached, raises a NullPointerException.
            if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            // The constructor is used only when composer.l() is true.
            if (composer.l()) {
                composer.F(constructor);
            } else {
                composer.C();
            }
            composer.t();
            n2_2.a(composer, measurePolicy, j2.a_2.a_3.e_4);
            n2_2.a(composer, density, j2.a_2.a_3.d_5);
            n2_2.a(composer, layoutDirection, j2.a_2.a_3.f);
            w1_2 skippableUpdater = k_2.a(composer, viewConfiguration, j2.a_2.a_3.g, composer);
            ((androidx.compose.runtime.internal.ComposableLambdaImpl) (Object) materializer).F(skippableUpdater, composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            // A fresh ForwardActionLambda per call sends every action from Content straight to
            // this handler's view model.
            actionMapper.Content(actionMapper.getViewModel().getState(), new ForwardActionLambda(actionMapper), composer, 520);
            // Closing calls mirror the opening ones in reverse order; dropping or reordering one
            // breaks the nesting.
            composer.J();
            composer.J();
            composer.K();
            composer.J();
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
