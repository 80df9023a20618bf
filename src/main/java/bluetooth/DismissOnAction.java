package bluetooth;

import android.app.Dialog;

import tc.t_2;
import app.text.d1_2;

/**
 * Closes the captured dialog only for ClearAction; every other BluetoothAction is ignored.
 */
public final class DismissOnAction extends gd.j_2 implements fd.l_2 {
    public final /* synthetic */ Dialog dialog;

    @Override
    public final Object I(Object obj) {
        BluetoothAction action = (BluetoothAction) obj;
        d1_2.h(action, "action");
        if (action instanceof BluetoothAction.ClearAction) {
            this.dialog.dismiss();
        }
        return t_2.a;
    }

    public DismissOnAction(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
