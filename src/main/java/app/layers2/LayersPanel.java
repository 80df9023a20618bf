package app.layers2;

import a1.r_2;
import a1.x4;

import androidx.activity.m_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import d1.g_2;
import d1.n2_2;
import d1.w1_2;

import h2.x_2;

import j2.j_2$a;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.boxlayout.e1_2;
import app.ui.boxlayout.f_2;
import app.ui.boxlayout.q1_2;

import t0.e_2;

import theme.ColorTokens;

import u2.o_2;

/**
 * Panel content with a title followed by the layer list. It is rebuilt with the current state,
 * click callback and selected layer each time the panel is invoked.
 */
public final class LayersPanel extends Lambda implements Function3 {
  public final LayersToolModel.ViewState viewState;
  public final Function1<ItemAction, Unit> onLayerClick;
  public final int selectedLayer;

  @Override
  public final Object invoke(Object scope, Object composerObj, Object changedObj) {
    e1_2 boxScope = (e1_2) scope;
    g_2 composer = (g_2) composerObj;
    int flags = ((Number) changedObj).intValue();
    Intrinsics.checkNotNullParameter(boxScope, "it");

    // The changed-flag test runs first, so composer.s() is checked only when the flags allow
    // skipping. Otherwise the whole panel is emitted again.
    if ((flags & 0x51) == 16 && composer.s()) {
      composer.x();
    } else {
      f_2 boxLayout = f_2.a;
      StandardValues dimens = CommonViewKt.dimens;
      float paddingStandard = dimens.paddingStandard;
      f_2.i_2 paddingModifier = new f_2.i_2(paddingStandard);

      o1.h_2.a_2 fillMax = o1.h_2.a_2.a;
      o1.h_2 modifier = o0.l_2.M(q1_2.f(fillMax), dimens.paddingStandard, 0.0F, 2);

      // Fields are copied into locals so the LayerListContent built below captures these values
      // rather than the panel.
      LayersToolModel.ViewState state = viewState;
      Function1<ItemAction, Unit> onClick = onLayerClick;
      int selected = selectedLayer;

      composer.e(-483455358);
      x_2 measurePolicy = s0.p_2.a(paddingModifier, o1.a_2.a_3.j, composer);
      composer.e(-1323940314);
      d3.b_2 density = (d3.b_2) composer.N(q0_2.e_4);
      d3.j_2 layoutDirection = (d3.j_2) composer.N(q0_2.k_3);
      b2_2 viewConfiguration = (b2_2) composer.N(q0_2.o_3);
      Objects.requireNonNull(j2.a_2.h);
      j_2$a nodeConstructor = j2.a_2.a_3.b_5;
      Function3<w1_2<j2.a_2>, g_2, Integer, Unit> materializer = h2.p_2.b(modifier);
      // This check must run before any node is started. If e.d_2.I() returns, throw null raises a
      // NullPointerException, so nothing after it runs.
      if (!(composer.u() instanceof d1.d_2)) {
        e.d_2.I();
        throw null;
      }
      // The order must stay as is: start the node, pass nodeConstructor only on the l() branch,
      // then set the measure policy, density, layout direction and view configuration, and only
      // then invoke the materializer.
      composer.r();
      if (composer.l()) {
        composer.F(nodeConstructor);
      } else {
        composer.C();
      }
      composer.t();
      n2_2.a(composer, measurePolicy, j2.a_2.a_3.e_4);
      n2_2.a(composer, density, j2.a_2.a_3.d_5);
      n2_2.a(composer, layoutDirection, j2.a_2.a_3.f);
      w1_2 composeState = androidx.activity.k_2.a(composer, viewConfiguration, j2.a_2.a_3.g, composer);
      Integer index = 0;
      ((k1.b_2) (Object) materializer).invoke(composeState, composer, index);
      composer.e(2058660585);
      composer.e(-1163856341);
      String title = m5.x_2.B(com.esri.responder.elevenone.R.string.layers, composer);
      long color = ColorTokens.resolveColor((a1.q_2) composer.N(r_2.a_6), false);
      long fontSize = dimens.fontSizeTitle;
      o_2.a_2 kind = o_2.b;
      x4.c(title, q1_2.p(fillMax), color, fontSize, null, o_2.d,
          null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
      float paddingSmall = dimens.paddingSmall;
      // A new LayerListContent is built on every invocation, so the list always reflects the
      // latest state and selection.
      e_2.a(null, null, null, false,
          new f_2.i_2(paddingSmall), null, null, false,
          new LayerListContent(state, onClick, selected),
          composer, 24576, 239);
      m_2.a(composer);
    }

    return Unit.INSTANCE;
  }

  public LayersPanel(LayersToolModel.ViewState viewState, Function1<? super ItemAction, Unit> onLayerClick, int selectedLayer) {
    super(3);
    this.viewState = viewState;
    this.onLayerClick = (Function1<ItemAction, Unit>) onLayerClick;
    this.selectedLayer = selectedLayer;
  }
}
