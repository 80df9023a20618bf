/*
 * Actions for the Bluetooth connect flow; ClearAction is shared through one static instance.
 */
package bluetooth;

import mvi.Action;

public abstract class BluetoothAction implements Action {
  public static final class ClearAction extends BluetoothAction {
    public static final BluetoothAction.ClearAction instance = new BluetoothAction.ClearAction();
  }
}
