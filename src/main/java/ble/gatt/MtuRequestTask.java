/*
 * Requests an MTU of 248 and reschedules itself every second, up to five requests; onMtuChanged
 * and finish cancel it. On the sixth run, with no answer, it finishes if the size is still 20 and
 * otherwise tests the current size.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

import logging.Logger;

public final class MtuRequestTask implements Runnable {

    @Override
    public final void run() {
        MtuNegotiator negotiator = this.negotiator;
        if (negotiator.retryCount == 5) {
            if (negotiator.mtuSize == 20) {
                MtuNegotiator.finish(negotiator);
            } else {
                negotiator.negotiateMtu();
            }
        } else {
            Logger.verbose("Requesting MTU rate of: %d", 248);
            this.gatt.requestMtu(248);
            MtuNegotiator negotiator2 = this.negotiator;
            negotiator2.retryCount++;
            // Reschedules through negotiator.retryTask, which is this task when it was posted from
            // onDescriptorWrite, so removeCallbacks on that field stops the loop.
            negotiator2.handler.postDelayed(negotiator2.retryTask, 1000L);
        }
    }

    public MtuRequestTask(MtuNegotiator negotiator, BluetoothGatt gatt) {
        super();
        this.negotiator = negotiator;
        this.gatt = gatt;
    }

    public final MtuNegotiator negotiator;
    public final BluetoothGatt gatt;
}
