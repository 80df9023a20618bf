/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * location display keeps the auto-pan mode it is given and answers it back. Without this shadow
 * the stand-in answers 0 (OFF) whatever was set. The view draws nothing, so no mode moves a map.
 * Started, a display asks its data source to start (the SDK's Java data source, which reads the
 * device's location manager); the source's start result is the display's started state (told to
 * its status callback), and each fix the source hands on (its DataSource shadow) is the display's
 * location (told to its location callback). A native location (its Location shadow) keeps what it
 * is made of. A test that presses the map's location button lists it and its nested shadows in
 * @Config(shadows = ...).
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.BooleanCallback2;
import com.esri.arcgisruntime.internal.jni.CoreLocation;
import com.esri.arcgisruntime.internal.jni.LocationListener2;
import com.esri.arcgisruntime.internal.jni.SimpleCallback2;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLocationDisplay")
public class ShadowCoreLocationDisplay {

  static final Map<Long, Integer> AUTO_PAN_MODES = new HashMap<>();

  /** A display's data source, callbacks, started state and location (a native location's handle, 0 for none). */
  static final class Display {
    long source;
    LocationListener2 locationChanged;
    BooleanCallback2 statusChanged;
    boolean started;
    long location;
  }

  /** A data source's start and stop requests, as the Java data source set them. */
  static final class Source {
    SimpleCallback2 startRequested;
    SimpleCallback2 stopRequested;
  }

  /** What a native location is made of. */
  static final class Fix {
    final long position;
    final double horizontalAccuracy;
    final double verticalAccuracy;
    final double velocity;
    final double course;
    final boolean lastKnown;
    final long timeStamp;

    Fix(long position, double horizontalAccuracy, double verticalAccuracy, double velocity, double course, boolean lastKnown, long timeStamp) {
      this.position = position;
      this.horizontalAccuracy = horizontalAccuracy;
      this.verticalAccuracy = verticalAccuracy;
      this.velocity = velocity;
      this.course = course;
      this.lastKnown = lastKnown;
      this.timeStamp = timeStamp;
    }
  }

  static final Map<Long, Display> DISPLAYS = new ConcurrentHashMap<>();
  static final Map<Long, Source> SOURCES = new ConcurrentHashMap<>();
  static final Map<Long, Fix> FIXES = new ConcurrentHashMap<>();
  /** Handles start high, away from the fixed handles of the other shadows and from ShadowCoreGeometries'. */
  static final AtomicLong NEXT_HANDLE = new AtomicLong(0x4C000000L);

  /** A new handle: a display's (ShadowCoreMapView hands one to each map view), a data source's or a location's. */
  static long newHandle() {
    return NEXT_HANDLE.incrementAndGet();
  }

  static Display display(long handle) {
    return DISPLAYS.computeIfAbsent(handle, h -> new Display());
  }

  @Implementation
  protected static void nativeSetAutoPanMode(long handle, int mode) {
    AUTO_PAN_MODES.put(handle, mode);
  }

  @Implementation
  protected static int nativeGetAutoPanMode(long handle) {
    return AUTO_PAN_MODES.getOrDefault(handle, 0);
  }

  @Implementation
  protected static void nativeSetLocationChangedCallback(long handle, LocationListener2 callback) {
    display(handle).locationChanged = callback;
  }

  @Implementation
  protected static void nativeSetStatusChangedCallback(long handle, BooleanCallback2 callback) {
    display(handle).statusChanged = callback;
  }

  @Implementation
  protected static void nativeSetLocationDataSource(long handle, long source) {
    display(handle).source = source;
  }

  /** Asks the display's data source to start; its start result comes back through DataSource.nativeOnStartCompleted. */
  @Implementation
  protected static void nativeStart(long handle) {
    Source source = SOURCES.get(display(handle).source);
    if (source != null && source.startRequested != null) {
      source.startRequested.onComplete();
    }
  }

  @Implementation
  protected static void nativeStop(long handle) {
    Source source = SOURCES.get(display(handle).source);
    if (source != null && source.stopRequested != null) {
      source.stopRequested.onComplete();
    }
  }

  @Implementation
  protected static boolean nativeIsStarted(long handle) {
    return display(handle).started;
  }

  @Implementation
  protected static long nativeGetLocation(long handle) {
    return display(handle).location;
  }

  /** Sets the started state of each display of the source and tells its status callback. */
  static void started(long source, boolean started) {
    for (Display display : DISPLAYS.values()) {
      if (display.source == source) {
        display.started = started;
        if (display.statusChanged != null) {
          display.statusChanged.invoke(started);
        }
      }
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLocationDataSource")
  public static class DataSource {
    @Implementation
    protected static long nativeCreate() {
      long handle = newHandle();
      SOURCES.put(handle, new Source());
      return handle;
    }

    @Implementation
    protected static void nativeSetStartRequestedCallback(long handle, SimpleCallback2 callback) {
      SOURCES.get(handle).startRequested = callback;
    }

    @Implementation
    protected static void nativeSetStopRequestedCallback(long handle, SimpleCallback2 callback) {
      SOURCES.get(handle).stopRequested = callback;
    }

    /** The source started (no error) or failed to start. */
    @Implementation
    protected static void nativeOnStartCompleted(long handle, String errorMessage) {
      started(handle, errorMessage == null);
    }

    @Implementation
    protected static void nativeOnStopped(long handle) {
      started(handle, false);
    }

    /** The fix is the location of each display of the source, and is told to its location callback. */
    @Implementation
    protected static void nativeUpdateLocation(long handle, long location) {
      for (Display display : DISPLAYS.values()) {
        if (display.source == handle) {
          display.location = location;
          if (display.locationChanged != null) {
            display.locationChanged.invoke(CoreLocation.fromHandle(location));
          }
        }
      }
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLocation")
  public static class Location {
    @Implementation
    protected static long nativeCreate(long point, double horizontalAccuracy, double verticalAccuracy, double velocity, double course,
        boolean lastKnown, long dateTime) {
      long handle = newHandle();
      FIXES.put(handle, new Fix(point, horizontalAccuracy, verticalAccuracy, velocity, course, lastKnown, dateTime));
      return handle;
    }

    @Implementation
    protected static long nativeGetPosition(long handle) {
      return FIXES.get(handle).position;
    }

    @Implementation
    protected static double nativeGetHorizontalAccuracy(long handle) {
      return FIXES.get(handle).horizontalAccuracy;
    }

    @Implementation
    protected static double nativeGetVerticalAccuracy(long handle) {
      return FIXES.get(handle).verticalAccuracy;
    }

    @Implementation
    protected static double nativeGetVelocity(long handle) {
      return FIXES.get(handle).velocity;
    }

    @Implementation
    protected static double nativeGetCourse(long handle) {
      return FIXES.get(handle).course;
    }

    @Implementation
    protected static boolean nativeGetLastKnown(long handle) {
      return FIXES.get(handle).lastKnown;
    }

    @Implementation
    protected static long nativeGetTimeStamp(long handle) {
      return FIXES.get(handle).timeStamp;
    }
  }

  @Resetter
  public static void reset() {
    AUTO_PAN_MODES.clear();
    DISPLAYS.clear();
    SOURCES.clear();
    FIXES.clear();
  }
}
