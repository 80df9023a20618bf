package app.layers2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.f0_2;

/**
 * Row content for the layer list. The click callback and the selected layer are captured when this
 * is built, so rows use the values from the panel invocation that created it.
 */
public final class LayerListContent extends Lambda implements Function1 {
  public final LayersToolModel.ViewState viewState;
  public final Function1<ItemAction, Unit> onLayerClick;
  public final int selectedLayer;

  @Override
  public final Object invoke(Object value) {
    f0_2 lazyScope = (f0_2) value;
    Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");

    List items = uc.t_2.S0(viewState.layers);
    Function1<ItemAction, Unit> onClick = onLayerClick;
    int  selected = selectedLayer;
    // The item count and both row lambdas come from the same items list, so the count and the
    // contents cannot disagree.
    int size = items.size();
    ItemAtLambda itemAt = new ItemAtLambda(items);
    LazyItemsBlock block = new LazyItemsBlock(items, onClick, selected);
    k1.b_2 content = new k1.b_2(-632812321, true);
    content.f(block);
    lazyScope.a(size, itemAt, content);
    return Unit.INSTANCE;
  }

  public LayerListContent(LayersToolModel.ViewState viewState, Function1<? super ItemAction, Unit> onLayerClick, int selectedLayer) {
    super(1);
    this.viewState = viewState;
    this.onLayerClick = (Function1<ItemAction, Unit>) onLayerClick;
    this.selectedLayer = selectedLayer;
  }
}
