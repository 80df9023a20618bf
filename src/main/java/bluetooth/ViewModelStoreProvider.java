/*
 * Yields the ViewModelStore of the owner produced by ownerProvider, asking for the owner anew on
 * each call; the owner must be a ViewModelStoreOwner or the cast throws.
 */
package bluetooth;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Function0 ownerProvider;

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
    ViewModelStore store = owner.getViewModelStore();
    // A null store fails here with an exception naming the expression.
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreProvider(Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
