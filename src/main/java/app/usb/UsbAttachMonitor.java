/*
 * Watches USB attach and detach broadcasts through its receiver and reports only the expected
 * device to an AttachListener. An attach triggers a scan of the whole device list through
 * findUsbDevice, while a detach checks just the device carried in the intent with isTargetDevice.
 * Detach therefore ignores the product name that attach also requires.
 */
package app.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

import logging.Logger;
import kotlin.text.StringsKt;
import app.text.d1_2;

public final class UsbAttachMonitor {
    public final AttachListener callback;
    public final BroadcastReceiver receiver;
    public final UsbManager usbManager;

    public interface AttachListener {
        void onAttached();

        void onDetached();
    }

    public UsbAttachMonitor(UsbManager usbManager2, AttachListener attachListener) {
        this.usbManager = usbManager2;
        this.callback = attachListener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent != null ? intent.getAction() : null;
                if (action != null) {
                    // The hash comparison picks the branch and equals confirms it, since two
                    // different strings can share a hash.
                    int hashCode = action.hashCode();
                    if (hashCode != -2114103349) {
                        if (hashCode == -1608292967 && action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                            Object parcelableExtra = intent.getParcelableExtra("device");
                            // A missing device extra casts to null, which isTargetDevice rejects.
                            if (UsbAttachMonitor.this.isTargetDevice((UsbDevice) parcelableExtra)) {
                                Logger.verbose("Acme USB Device was detached");
                                UsbAttachMonitor.this.callback.onDetached();
                            }
                        }
                    } else if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                        Logger.verbose("USB Device was attached");
                        // The device in the intent is not examined; any matching device already in
                        // the list fires onAttached.
                        if (UsbAttachMonitor.this.findUsbDevice() != null) {
                            Logger.verbose("Acme USB Device was attached");
                            UsbAttachMonitor.this.callback.onAttached();
                        }
                    }
                }
            }
        };
    }

    // Matches the radio's USB vendor and product IDs.
    public final boolean isTargetDevice(UsbDevice usbDevice) {
        boolean z;
        if (usbDevice == null) {
            return false;
        }
        int vendorId = usbDevice.getVendorId();
        int productId = usbDevice.getProductId();
        // Both ids must match; the right vendor with a different product id returns false.
        if (vendorId == 8137 && productId == 33153) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Returns null when there is no manager or the device list is null or empty.
     */
    public final UsbDevice findUsbDevice() {
        HashMap hashMap;
        if (this.usbManager == null) {
            return null;
        }
        UsbManager usbManager2 = this.usbManager;
        if (usbManager2 != null) {
            hashMap = usbManager2.getDeviceList();
        } else {
            hashMap = null;
        }
        HashMap hashMap2 = hashMap;
        if (hashMap2 == null || hashMap2.isEmpty()) {
            return null;
        }
        Iterable<UsbDevice> values = hashMap2.values();
        d1_2.d(values, "usbDevices.values");
        UsbDevice usbDevice = null;
        // Stops at the first id match in the map's iteration order, which HashMap leaves
        // unspecified when several devices match.
        for (UsbDevice usbDevice2 : values) {
            if (isTargetDevice(usbDevice2)) {
                usbDevice = usbDevice2;
                break;
            }
        }
        if (usbDevice == null) {
            return usbDevice;
        }
        String productName = usbDevice.getProductName();
        // A device reporting no product name is accepted on its ids alone.
        if (productName == null) {
            return usbDevice;
        }
        // Otherwise the name must equal the expected literal after trimming and ignoring case, so
        // surrounding spaces and letter case do not matter; a mismatch returns null even if
        // another listed device would match.
        if (StringsKt.equals("TALDERA PRO", StringsKt.trim((CharSequence) productName).toString(), true)) {
            return usbDevice;
        }
        return null;
    }
}
