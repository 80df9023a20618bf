package app.materials;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.text.d1_2;

/**
 * Calls ownerProducer on every invocation, so the result follows the current owner and not one
 * captured at construction.
 */
public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
  public final fd.a_2 ownerProducer;

  public ViewModelStoreProvider(fd.a_2 function0) {
    super(0);
    ownerProducer = function0;
  }

  @Override
  public final Object x() {
    s0_2 store = ((t0_2) ownerProducer.x()).T();
    d1_2.g(store, "ownerProducer().viewModelStore");
    return store;
  }
}
