/*
 * Continuation object for SettingsOverviewModel. On resume, l stores the incoming result in the
 * result field, sets the sign bit of label, and calls SettingsOverviewModel.unpairSensor with this
 * object. It returns whatever that call returns.
 */
package app.settings;

import app.ble.Peer;

@zc.e_2(c = "com.esri.responder.screen.settings.settingsOverview.SettingsOverviewModel", f = "SettingsOverviewModel.kt",
      l = {267, 274, 276, 280}, m = "forgetSensor")
public final class ForgetSensorContinuation extends zc.c_2 {
   public final SettingsOverviewModel model;
   public int label;
   public Object result;
   public Object savedSensor;
   public Peer button;

   public ForgetSensorContinuation(SettingsOverviewModel borrowViewModel,
                                   xc.d_2<? super ForgetSensorContinuation> continuation) {
      super((xc.d_2) continuation);
      this.model = borrowViewModel;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Only the sign bit is set and the lower bits are kept, so a label of 2 becomes
      // Integer.MIN_VALUE | 2.
      this.label |= Integer.MIN_VALUE;
      Object unpairSensor = SettingsOverviewModel.unpairSensor(this.model, null, this);
      return unpairSensor;
   }
}
