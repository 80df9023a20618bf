/*
 * Resolves a ViewModelStore lazily. Each invoke calls ownerProvider, casts the result to
 * ViewModelStoreOwner and reads its store. It passes the store to d1_2.g with the expression text
 * and then returns it.
 */
package app.list;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function0 ownerProvider;

   public ViewModelStoreSupplier(kotlin.jvm.functions.Function0 ownerProvider) {
      super(0);
      this.ownerProvider = ownerProvider;
   }

   @Override
   public final Object invoke() {
      ViewModelStore vmStore = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
      d1_2.g(vmStore, "ownerProducer().viewModelStore");
      return vmStore;
   }
}
