package app.qualara;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

  @Override
  public final Object invoke() {
      // Asks ownerProducer for its owner on every call. A result that is not a ViewModelStoreOwner throws
      // ClassCastException.
      ViewModelStore store = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
  }

  public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
  }
  public final Function0 ownerProducer;
}
