/*
 * A no-argument callback that shows its fragment's connect error screen through showConnectError;
 * it does nothing when the fragment has no dialog.
 */
package bluetooth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectFailureCallback extends Lambda implements Function0 {
  public final BluetoothConnectFragment fragment;

  @Override
  public final Object invoke() {
    BluetoothConnectFragment.showConnectError(this.fragment);
    return Unit.INSTANCE;
  }

  public ConnectFailureCallback(BluetoothConnectFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
