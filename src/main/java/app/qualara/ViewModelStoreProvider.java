package app.qualara;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import gd.Lambda;

import fd.Function0;

import app.text.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

  @Override
  public final Object x() {
      // Asks ownerProducer for its owner on every call. A result that is not a t0_2 throws
      // ClassCastException.
      s0_2 store = ((t0_2)ownerProducer.x()).T();
      Intrinsics.g(store, "ownerProducer().viewModelStore");
      return store;
  }

  public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
  }
  public final Function0 ownerProducer;
}
