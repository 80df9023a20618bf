/*
 * Posted by GattManager to its handler to report, through the listener, that service discovery did
 * not find every required characteristic.
 */
package ble.gatt;

public final class CharacteristicsFailedTask implements Runnable {

    @Override
    public final void run() {
        this.manager.listener.onCharacteristicsFailed();
    }

    public CharacteristicsFailedTask(GattManager manager) {
        super();
        this.manager = manager;
    }

    public final GattManager manager;
}
