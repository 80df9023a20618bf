package app.platform;

import android.content.Context;
import android.os.Handler;

import app.device.connection.DeviceType;

/**
 * Process-wide values of the radio layer: the application context, the main-thread handler on
 * which radio callbacks run, the radio's application token, and the type of the radio that
 * DeviceManager.connect selected. ResponderApplication.onCreate sets the first three.
 */
public final class AppContextHolder {
    public static Context context;
    public static Handler handler;
    public static String appToken;
    public static DeviceType deviceType;
}
