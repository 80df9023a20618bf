package app.taldera;

import app.device.connection.DeviceManager;

import fd.a_2;

import gd.j_2;

/**
 * Creates the DeviceManager that TaldeRaListener uses as its connection manager.
 */
public final class ConnectionManagerFactory extends j_2 implements a_2 {
    public static final ConnectionManagerFactory INSTANCE = new ConnectionManagerFactory();

    public ConnectionManagerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        return new DeviceManager();
    }
}
