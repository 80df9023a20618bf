/*
 * Resolves a ViewModelStore lazily. Each invoke calls ownerProvider, casts the result to
 * ViewModelStoreOwner and reads its store. It passes the store to d1_2.g with the expression text
 * and then returns it.
 */
package app.settings;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class SettingsViewModelStoreSupplier extends Lambda implements Function0 {
   public final Function0 ownerProvider;

   public SettingsViewModelStoreSupplier(Function0 ownerProvider) {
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
