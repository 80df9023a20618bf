package app.settings;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.text.d1_2;

public final class SettingsViewModelStoreSupplier extends gd.j_2 implements fd.a_2 {
   public final fd.a_2 ownerProvider;

   public SettingsViewModelStoreSupplier(fd.a_2 ownerProvider) {
      super(0);
      this.ownerProvider = ownerProvider;
   }

   @Override
   public final Object x() {
      // Calls the owner provider on each invocation, so the store follows the owner it currently
      // returns.
      s0_2 vmStore = ((t0_2) ownerProvider.x()).T();
      d1_2.g(vmStore, "ownerProducer().viewModelStore");
      return vmStore;
   }
}
