/*
 * Initializer for the lazy connectionManager field. TaldeRaListener's constructor reads the
 * manager's state, so the DeviceManager is created during construction and reused for every later
 * call.
 */
package app.taldera;

import app.device.connection.DeviceManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Creates the DeviceManager that TaldeRaListener uses as its connection manager.
 */
public final class ConnectionManagerFactory extends Lambda implements Function0 {
    public static final ConnectionManagerFactory INSTANCE = new ConnectionManagerFactory();

    public ConnectionManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DeviceManager();
    }
}
