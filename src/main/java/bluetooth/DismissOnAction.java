/*
 * Dismisses the captured dialog when it is invoked with a BluetoothAction.ClearAction; any other
 * action leaves the dialog alone, and Unit is returned in both cases.
 */
package bluetooth;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.text.d1_2;

public final class DismissOnAction extends Lambda implements Function1 {
    public final /* synthetic */ Dialog dialog;

    @Override
    public final Object invoke(Object obj) {
        BluetoothAction action = (BluetoothAction) obj;
        d1_2.h(action, "action");
        if (action instanceof BluetoothAction.ClearAction) {
            this.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares this lambda's arity as one argument.
     */
    public DismissOnAction(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
