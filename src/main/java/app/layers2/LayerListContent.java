/*
 * Fills a LazyColumn with one row per layer. It takes a list snapshot of the layers from the view
 * state and registers that many items. ItemAtLambda is built on the same list, and a
 * LazyItemsBlock wrapped in a composable lambda draws each row using the click callback and the
 * selected layer index.
 */
package app.layers2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.collections.CollectionsKt;

public final class LayerListContent extends Lambda implements Function1 {
  public final LayersToolModel.ViewState viewState;
  public final Function1<ItemAction, Unit> onLayerClick;
  public final int selectedLayer;

  @Override
  public final Object invoke(Object value) {
    LazyListScope lazyScope = (LazyListScope) value;
    Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");

    // The item count and both per-index objects use this one list, so they agree even if the view
    // state's layers change later.
    List items = CollectionsKt.toList(viewState.getLayers());
    Function1<ItemAction, Unit> onClick = onLayerClick;
    int  selected = selectedLayer;
    int size = items.size();
    ItemAtLambda itemAt = new ItemAtLambda(items);
    LazyItemsBlock block = new LazyItemsBlock(items, onClick, selected);
    ComposableLambdaImpl content = new ComposableLambdaImpl(-632812321, true, null);
    content.update(block);
    // No key function is given, so rows are identified by their position in the list.
    lazyScope.items(size, null, itemAt, (kotlin.jvm.functions.Function4) content);
    return Unit.INSTANCE;
  }

  public LayerListContent(LayersToolModel.ViewState viewState, Function1<? super ItemAction, Unit> onLayerClick, int selectedLayer) {
    super(1);
    this.viewState = viewState;
    this.onLayerClick = (Function1<ItemAction, Unit>) onLayerClick;
    this.selectedLayer = selectedLayer;
  }
}
