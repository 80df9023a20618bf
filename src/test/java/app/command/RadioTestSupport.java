package app.command;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taldera.android.sdk.TalderaLib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.device.connection.DeviceConnection;
import app.device.connection.DeviceManager;
import app.device.connection.DeviceType;
import app.device.connection.FirmwareUpdateError;
import app.platform.AppContextHolder;

/**
 * A DeviceManager as the app's start sets it up, with a radio link that records the commands the
 * queue sends, and a radio that answers them through the command center.
 */
public final class RadioTestSupport {
    public final DeviceManager manager;
    public final CommandCenter center;
    public final List<Command> sent = new ArrayList<>();

    public RadioTestSupport() {
        this(DeviceManager::new);
    }

    /** With the manager that build makes once the app's holders are set (e.g. a TaldeRaListener's). */
    public RadioTestSupport(Supplier<DeviceManager> build) {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.handler = new Handler(Looper.getMainLooper());
        AppContextHolder.appToken = "app-token";
        manager = build.get();
        center = manager.transport;
        manager.activeConnection = new DeviceConnection(center, manager.ioHandler, null) {
            @Override public void connect(FirmwareUpdateError error) { }
            @Override public void handleMessage(Command message) { sent.add(message); }
            @Override public void onConnected() { }
            @Override public boolean isLinkActive() { return true; }
            @Override public void startDevice(DeviceType deviceType) { }
            @Override public void disconnect() { }
            @Override public DeviceConnectionListener getListener() { return null; }
        };
        idle();
    }

    /** Runs what is due on the radio thread and then on the main thread. */
    public void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(manager.ioHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void post(Runnable task) {
        center.mainHandler.post(task);
        idle();
    }

    /** The radio answers the command with the status (0 = ACK) and data, over Bluetooth. */
    public void answer(Command command, int status, byte[] data) {
        center.onResponseReceived(TalderaLib.response(false, command.payload, status, data), manager.getConnectionType());
        idle();
    }

    public Command last() {
        return sent.get(sent.size() - 1);
    }
}
