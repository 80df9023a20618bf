/*
 * Looks up the BluetoothConnectModel on each call. The owner from ownerProvider is cast to
 * ViewModelStoreOwner and passed to z.k_2.o with the model class, the parameters provider and the
 * Koin scope, and its result is returned unchanged.
 */
package bluetooth;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
  public final Function0 ownerProvider;
  /**
   * BluetoothConnectFragment passes DeviceProvider here, so this supplies the device parameters.
   */
  public final Function0 scopeProvider;
  public final org.koin.core.scope.Scope qualifier;

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
    Function0 scope = scopeProvider;
    org.koin.core.scope.Scope params = qualifier;
    return z.k_2.o(owner, Reflection.getOrCreateKotlinClass(BluetoothConnectModel.class), null, scope, params);
  }

  public ViewModelResolver(Function0 ownerProvider, Function0 scopeProvider,
      org.koin.core.scope.Scope qualifier) {
    super(0);
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
    this.qualifier = qualifier;
  }
}
