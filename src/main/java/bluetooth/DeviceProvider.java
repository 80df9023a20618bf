/*
 * Wraps the fragment's device type, read at each call, in a Koin ParametersHolder, which
 * ViewModelResolver passes on for the BluetoothConnectModel lookup.
 */
package bluetooth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceProvider extends Lambda implements Function0 {
  public final BluetoothConnectFragment fragment;

  @Override
  public final Object invoke() {
    BluetoothConnectFragment.DeviceType device = fragment.device;
    Object factoryResult = org.koin.core.parameter.ParametersHolderKt.parametersOf(device);
    return factoryResult;
  }

  public DeviceProvider(BluetoothConnectFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
