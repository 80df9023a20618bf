package app.taldera;

import app.command.CommandCenter;

import fd.l_2;

import gd.j_2;

import tc.t_2;

/**
 * Handles the GID acknowledgement. True requests system status with argument 4 and passes the
 * report on to FirmwareCheckHandler. False cancels.
 */
public final class BluetoothEnabledHandler extends j_2 implements l_2 {
    public final TaldeRaListener listener;

    public BluetoothEnabledHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }

    @Override
    public final Object I(Object o) {
        if ((Boolean) o) {
            TaldeRaListener taldeRaListener = this.listener;
            FirmwareCheckHandler firmwareCheckHandler = new FirmwareCheckHandler(taldeRaListener);
            CommandCenter commandCenter = taldeRaListener.getConnectionManager().transport;
            DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback(taldeRaListener, firmwareCheckHandler);
            commandCenter.system(deviceInfoCallback, 4);
            return t_2.a;
        }
        this.listener.cancel();
        return t_2.a;
    }
}
