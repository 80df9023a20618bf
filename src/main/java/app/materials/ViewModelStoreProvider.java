/*
 * Zero-argument function that, on each invoke, calls the owner producer and returns that owner's
 * ViewModelStore, so the store always follows whatever owner the producer currently yields.
 */
package app.materials;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final kotlin.jvm.functions.Function0 ownerProducer;

  public ViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
    super(0);
    ownerProducer = function0;
  }

  @Override
  public final Object invoke() {
    ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    d1_2.g(store, "ownerProducer().viewModelStore");
    return store;
  }
}
