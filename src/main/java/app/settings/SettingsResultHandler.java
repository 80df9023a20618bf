package app.settings;

import com.esri.responder.screen.settings.settingsOverview.SettingsOverviewView;

import bluetooth.BluetoothConnectFragment;
import tc.t_2;
import app.text.d1_2;

public final class SettingsResultHandler extends gd.j_2 implements fd.l_2 {
   public final SettingsOverviewView view;

   public SettingsResultHandler(SettingsOverviewView view) {
      super(1);
      this.view = view;
   }

   @Override
   public final Object I(Object p1) {
      BluetoothConnectFragment.DeviceType type = (BluetoothConnectFragment.DeviceType) p1;
      d1_2.h(type, "it");
      // Each call creates a new BluetoothConnectFragment for the chosen device type and passes it
      // to D0 with view.r().
      BluetoothConnectFragment fragment = new BluetoothConnectFragment(type);
      fragment.D0(view.r(), null);
      return t_2.a;
   }
}
