/*
 * Callback that takes a BluetoothConnectFragment.DeviceType and checks it with d1_2.h. It builds a
 * new BluetoothConnectFragment for that type and shows it through the view's child fragment
 * manager.
 */
package app.settings;

import com.esri.responder.screen.settings.settingsOverview.SettingsOverviewView;

import bluetooth.BluetoothConnectFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.text.d1_2;

public final class SettingsResultHandler extends Lambda implements Function1 {
   public final SettingsOverviewView view;

   public SettingsResultHandler(SettingsOverviewView view) {
      super(1);
      this.view = view;
   }

   @Override
   public final Object invoke(Object p1) {
      BluetoothConnectFragment.DeviceType type = (BluetoothConnectFragment.DeviceType) p1;
      d1_2.h(type, "it");
      BluetoothConnectFragment fragment = new BluetoothConnectFragment(type);
      // A null tag is passed, so the shown fragment cannot later be looked up by tag. Each call
      // shows a new fragment.
      fragment.show(view.getChildFragmentManager(), null);
      return Unit.INSTANCE;
   }
}
