/*
 * Draws the layers panel as a Column that fills the available size, aligns children to the start
 * edge and spaces them by the standard padding. It holds a semi-bold title from the layers string
 * resource and a LazyColumn whose rows come from LayerListContent. The column's layout node is
 * built inline. Its measure policy, density, layout direction and view configuration are gathered
 * first, then written onto a node that is created on first composition and reused afterwards. The
 * view state, click callback and selected index are only passed through to the list.
 */
package app.layers2;

import a1.x4;

import androidx.activity.m_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import d1.n2_2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.ColorTokens;

public final class LayersPanel extends Lambda implements Function3 {
  public final LayersToolModel.ViewState viewState;
  public final Function1<ItemAction, Unit> onLayerClick;
  public final int selectedLayer;

  @Override
  public final Object invoke(Object scope, Object composerObj, Object changedObj) {
    PaddingValues boxScope = (PaddingValues) scope;
    Composer composer = (Composer) composerObj;
    int flags = ((Number) changedObj).intValue();
    Intrinsics.checkNotNullParameter(boxScope, "it");

    // When the change flags and the composer both allow skipping, the previous output is kept and
    // nothing below runs.
    if ((flags & 0x51) == 16 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      Arrangement boxLayout = Arrangement.INSTANCE;
      StandardValues dimens = CommonViewKt.dimens;
      float paddingStandard = dimens.paddingStandard;
      // This arrangement, built from the standard padding, becomes the column's vertical
      // arrangement and spaces the title and the list.
      Arrangement.HorizontalOrVertical paddingModifier = s0.i_2.a(paddingStandard);

      Modifier.Companion fillMax = Modifier.Companion;
      // Width and height fill the available space before o0.l_2.M is applied with the standard
      // padding.
      Modifier modifier = o0.l_2.M(SizeKt.fillMaxSize(fillMax, 1.0F), dimens.paddingStandard, 0.0F, 2);

      LayersToolModel.ViewState state = viewState;
      Function1<ItemAction, Unit> onClick = onLayerClick;
      int selected = selectedLayer;

      composer.startReplaceableGroup(-483455358);
      // The column lays its children out top to bottom using the arrangement above and aligns them
      // to the start edge.
      MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(paddingModifier, Alignment.Companion.getStart(), composer, 0);
      composer.startReplaceableGroup(-1323940314);
      // These three values are read here so they can be written onto the column's node below.
      Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
      Objects.requireNonNull(ComposeUiNode.Companion);
      Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
      // The materializer applies the modifier to the node later, once the node's properties are
      // set.
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
      // This check must run before any node is started. If ComposablesKt.invalidApplier() returns, throw null raises a
      // NullPointerException, so nothing after it runs.
      if (!(composer.getApplier() instanceof Applier)) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      // During first composition a new node is created from the ComposeUiNode constructor; on
      // recomposition the existing node is reused instead.
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      composer.disableReusing();
      // Each value is paired with the ComposeUiNode setter for the same property, so the node ends
      // up with the measure policy and environment gathered above.
      n2_2.a(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
      n2_2.a(composer, density, ComposeUiNode.Companion.getSetDensity());
      n2_2.a(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
      SkippableUpdater composeState = androidx.activity.k_2.a(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer);
      Integer index = 0;
      // The modifier is materialized only after the node's properties have been written.
      materializer.invoke(composeState, composer, index);
      composer.startReplaceableGroup(2058660585);
      composer.startReplaceableGroup(-1163856341);
      String title = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.layers, composer, 0);
      // The title color comes from the current Material colors through ColorTokens.
      long color = ColorTokens.resolveColor(composer.consume(ColorsKt.getLocalColors()), false);
      long fontSize = dimens.fontSizeTitle;
      FontWeight.Companion kind = FontWeight.Companion;
      // The title wraps its own height, is centered vertically and uses the title font size.
      x4.c(title, SizeKt.wrapContentHeight(fillMax, Alignment.Companion.getCenterVertically(), false), color, fontSize, null, FontWeight.Companion.getSemiBold(),
          null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
      float paddingSmall = dimens.paddingSmall;
      // The list spaces its rows by the small padding. A new LayerListContent capturing the
      // current state, callback and selected index is passed on each run.
      LazyDslKt.LazyColumn(null, null, null, false,
          s0.i_2.a(paddingSmall), null, null, false,
          new LayerListContent(state, onClick, selected),
          composer, 24576, 239);
      m_2.a(composer);
    }

    return Unit.INSTANCE;
  }

  /**
   * Arity 3 matches invoke's padding, composer and change-flag arguments.
   */
  public LayersPanel(LayersToolModel.ViewState viewState, Function1<? super ItemAction, Unit> onLayerClick, int selectedLayer) {
    super(3);
    this.viewState = viewState;
    this.onLayerClick = (Function1<ItemAction, Unit>) onLayerClick;
    this.selectedLayer = selectedLayer;
  }
}
