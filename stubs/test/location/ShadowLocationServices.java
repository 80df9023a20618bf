/*
 * Robolectric shadow standing in for Google Play services' fused location provider (a device
 * service that this host doesn't have): LocationServices hands out a client that keeps the app's
 * location requests made with a callback, and deliver() hands a fix to each of them on its looper,
 * as the provider does; the last fix delivered is the client's last location (none before). Tests
 * that use it name com.google.android.gms.location in their instrumentedPackages.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    private static final Map<LocationCallback, Looper> requests = new ConcurrentHashMap<>();
    /** The last fix the device was given, null before the first. */
    private static volatile Location last;

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FusedLocationProviderClient stand-in";
                }
                if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                    requests.put((LocationCallback) args[1], (Looper) args[2]);
                } else if (method.getName().equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                    requests.remove(args[0]);
                } else if (method.getName().equals("getLastLocation") && args == null) {
                    return Tasks.forResult(last);
                }
                return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
            });
    }

    /** Hands the fix to every callback that asked for updates, on the looper it named. */
    public static void deliver(Location location) {
        last = location;
        requests.forEach((callback, looper) ->
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)))));
    }

    @Resetter
    public static void reset() {
        requests.clear();
        last = null;
    }
}
