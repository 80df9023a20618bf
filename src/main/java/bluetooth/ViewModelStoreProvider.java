package bluetooth;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the owner's store, read again on every invoke. A null store makes
 * checkNotNullExpressionValue throw rather than return null.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Function0 ownerProvider;

  @Override
  public final Object invoke() {
    t0_2 owner = (t0_2) ownerProvider.invoke();
    s0_2 store = owner.T();
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreProvider(Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
