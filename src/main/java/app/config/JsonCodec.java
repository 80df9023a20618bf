/*
 * Builds app-wide shared objects once, in a static initializer that runs when the class is first
 * used. These are a Gson with an Instant adapter, location, activity, connectivity and screen
 * monitors, the foreground observer, a Boolean state flow and a list of transport names. All
 * fields are static and final, so every reader sees the same instances. ForegroundStateObserver
 * writes the flow, and offlineStateFlow refers to the same object as offlineState.
 */
package app.config;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.tracking.ConnectivityMonitor;
import app.tracking.LocationTracker;
import app.tracking.ScreenStatusMonitor;

import com.esri.responder.common.system.gsonSerialisers.InstantTypeAdapter;
import com.esri.responder.common.system.tool.AndroidUserActivityTool;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.collections.CollectionsKt;

import java.time.Instant;
import java.util.List;

public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();
    public static final Gson gson;
    public static final LocationTracker typeAdapters;
    public static final AndroidUserActivityTool userActivityTool;
    public static final ConnectivityMonitor connectivityTool;
    public static final ScreenStatusMonitor serviceFactory;
    public static final ForegroundStateObserver foregroundObserver;
    public static final MutableStateFlow<Boolean> offlineState;
    public static final MutableStateFlow<Boolean> offlineStateFlow;
    public static final List<String> transportTypes;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Instant values then go through InstantTypeAdapter rather than Gson's default reflective
        // handling.
        gsonBuilder.registerTypeAdapter(Instant.class, new InstantTypeAdapter());

        gson = gsonBuilder.create();
        typeAdapters = new LocationTracker();
        userActivityTool = new AndroidUserActivityTool();
        connectivityTool = new ConnectivityMonitor();
        serviceFactory = new ScreenStatusMonitor();
        foregroundObserver = ForegroundStateObserver.INSTANCE;
        // Starts false and stays so until ForegroundStateObserver sees the first ON_START.
        offlineState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        offlineStateFlow = offlineState;
        transportTypes = CollectionsKt.listOf("wlan", "usb");
    }
}
