/*
 * Turns each scan status into changes on the Bluetooth connect dialog of the captured fragment.
 * The status ordinal picks the step, and the fragment's device ordinal picks between sensor and
 * device wording. Progress steps show the progress bar, hide the image and set the title, plus the
 * description for the first step. The success step shows a toast and dismisses the fragment. The
 * failure step hands off to the error of the captured view state. Every step except the failure
 * one first needs the fragment's dialog and does nothing while it is null.
 */
package bluetooth;

import android.view.View;
import android.app.Dialog;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.attachments.ViewUtilsKt;
import com.esri.responder.elevenone.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.text.d1_2;

public final class ScanResultHandler extends Lambda implements Function1 {
    public final /* synthetic */ BluetoothConnectFragment fragment;
    /**
     * The view state whose error is handled when the status ordinal is 4; the other statuses do
     * not read it.
     */
    public final /* synthetic */ BluetoothConnectModel.ViewState scanCallback;

    @Override
    public final Object invoke(Object obj) {
        BluetoothConnectModel.ScanStatus scanResult = (BluetoothConnectModel.ScanStatus) obj;
        d1_2.h(scanResult, "scanResult");
        // Ordinals 0 to 2 update the dialog's texts, 3 shows success and closes, and 4 hands over
        // to error handling; any other ordinal falls through and does nothing.
        int ordinal = scanResult.ordinal();
        if (ordinal == 0) {
            BluetoothConnectFragment bluetoothConnectFragment = this.fragment;
            Dialog dialog = bluetoothConnectFragment.getDialog();
            // getDialog() can be null, for example before the dialog is created or after it is
            // gone, so the views are touched only when it exists.
            if (dialog != null) {
                int i;
                // Device ordinal 0 selects the sensor strings and 1 the device strings; any other
                // ordinal throws NoWhenBranchMatchedException rather than showing no text. The
                // same choice repeats in each branch below.
                int ordinal2 = bluetoothConnectFragment.device.ordinal();
                if (ordinal2 == 0) {
                    i = R.string.scanning_for_sensors;
                } else if (ordinal2 == 1) {
                    i = R.string.scanning_for_device;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                String string = bluetoothConnectFragment.getString(i);
                d1_2.g(string, "when (device) {\n        \u2026for_device)\n            }");
                int i2;
                int ordinal3 = bluetoothConnectFragment.device.ordinal();
                if (ordinal3 == 0) {
                    i2 = R.string.v2_press_and_hold_sensor_button_desc;
                } else if (ordinal3 == 1) {
                    i2 = R.string.scanning_for_device_desc;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                String string2 = bluetoothConnectFragment.getString(i2);
                d1_2.g(string2, "when (device) {\n        \u2026evice_desc)\n            }");
                ((ContentLoadingProgressBar) dialog.findViewById(R.id.settings_bluetooth_connect_progressBar)).show();
                dialog.findViewById(R.id.settings_bluetooth_connect_imageView).setVisibility(View.GONE);
                ((TextView) dialog.findViewById(R.id.settings_bluetooth_connect_title_textView)).setText(string);
                ((TextView) dialog.findViewById(R.id.settings_bluetooth_connect_desc_textView)).setText(string2);
                // Returns early with the same Unit as the common return at the end.
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else if (ordinal == 1) {
            BluetoothConnectFragment bluetoothConnectFragment2 = this.fragment;
            Dialog dialog2 = bluetoothConnectFragment2.getDialog();
            if (dialog2 != null) {
                int i3;
                int ordinal4 = bluetoothConnectFragment2.device.ordinal();
                if (ordinal4 == 0) {
                    i3 = R.string.v2_found_sensor_button;
                } else if (ordinal4 == 1) {
                    i3 = R.string.found_taldera;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                String string3 = bluetoothConnectFragment2.getString(i3);
                d1_2.g(string3, "when (device) {\n        \u2026nd_taldera)\n            }");
                ((ContentLoadingProgressBar) dialog2.findViewById(R.id.settings_bluetooth_connect_progressBar)).show();
                dialog2.findViewById(R.id.settings_bluetooth_connect_imageView).setVisibility(View.GONE);
                ((TextView) dialog2.findViewById(R.id.settings_bluetooth_connect_title_textView)).setText(string3);
            }
        } else if (ordinal == 2) {
            BluetoothConnectFragment bluetoothConnectFragment3 = this.fragment;
            Dialog dialog3 = bluetoothConnectFragment3.getDialog();
            if (dialog3 != null) {
                int i4;
                int ordinal5 = bluetoothConnectFragment3.device.ordinal();
                if (ordinal5 == 0) {
                    i4 = R.string.pairing_sensor;
                } else if (ordinal5 == 1) {
                    i4 = R.string.pairing_device;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                String string4 = bluetoothConnectFragment3.getString(i4);
                d1_2.g(string4, "when (device) {\n        \u2026ing_device)\n            }");
                ((ContentLoadingProgressBar) dialog3.findViewById(R.id.settings_bluetooth_connect_progressBar)).show();
                dialog3.findViewById(R.id.settings_bluetooth_connect_imageView).setVisibility(View.GONE);
                ((TextView) dialog3.findViewById(R.id.settings_bluetooth_connect_title_textView)).setText(string4);
            }
        } else if (ordinal == 3) {
            BluetoothConnectFragment bluetoothConnectFragment4 = this.fragment;
            // The dialog is checked but its views are not used here, so without a dialog neither
            // the toast nor the dismiss happens.
            if (bluetoothConnectFragment4.getDialog() != null) {
                int i5;
                int ordinal6 = bluetoothConnectFragment4.device.ordinal();
                if (ordinal6 == 0) {
                    i5 = R.string.v2_sensor_button_connect_success_message;
                } else if (ordinal6 == 1) {
                    i5 = R.string.taldera_connect_success_message;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                String string5 = bluetoothConnectFragment4.getString(i5);
                d1_2.g(string5, "when (device) {\n        \u2026ss_message)\n            }");
                // The success text goes to a toast and not into the dialog, because the fragment
                // is dismissed right after.
                ViewUtilsKt.showToastOnUi(string5);
                bluetoothConnectFragment4.dismiss();
            }
        } else if (ordinal == 4) {
            BluetoothConnectFragment bluetoothConnectFragment5 = this.fragment;
            // Each handler is built around the fragment so that the error and failure callbacks
            // can act on it; which callback runs is decided by handle.
            this.scanCallback.error.handle(new ConnectErrorHandler(bluetoothConnectFragment5), new ConnectFailureCallback(bluetoothConnectFragment5));
        }
        return Unit.INSTANCE;
    }

    /**
     * super(1) gives the lambda an arity of one, matching invoke's single status argument.
     */
    public ScanResultHandler(BluetoothConnectFragment bluetoothConnectFragment, BluetoothConnectModel.ViewState viewState) {
        super(1);
        this.fragment = bluetoothConnectFragment;
        this.scanCallback = viewState;
    }
}
