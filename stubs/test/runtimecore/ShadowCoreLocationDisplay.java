/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * location display keeps the auto-pan mode it is given and answers it back. Without this shadow
 * the stand-in answers 0 (OFF) whatever was set. The view draws nothing, so no mode moves a map.
 * A test that presses the map's location button lists it in @Config(shadows = ...).
 */
package runtimecore;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLocationDisplay")
public class ShadowCoreLocationDisplay {

  static final Map<Long, Integer> AUTO_PAN_MODES = new HashMap<>();

  @Implementation
  protected static void nativeSetAutoPanMode(long handle, int mode) {
    AUTO_PAN_MODES.put(handle, mode);
  }

  @Implementation
  protected static int nativeGetAutoPanMode(long handle) {
    return AUTO_PAN_MODES.getOrDefault(handle, 0);
  }

  @Resetter
  public static void reset() {
    AUTO_PAN_MODES.clear();
  }
}
