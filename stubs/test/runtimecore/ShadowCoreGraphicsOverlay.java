/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * graphics overlay holds a native vector of graphics. Without this shadow the stand-in answers 0
 * for that vector, so no graphics overlay (the sketch editor's, the map's) could be built. The
 * vector's own natives keep the stand-in's plain answers: it starts empty and the Java list over
 * it keeps the graphics. Each overlay gets a handle of its own and keeps the visibility it is
 * given (a new overlay is visible, as the core's are), so the layer list can hide and show it.
 */
package runtimecore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGraphicsOverlay")
public class ShadowCoreGraphicsOverlay {

  /**
   * Handle of an overlay's native vector of graphics: not 0, so that the Java peer wraps it.
   */
  static final long GRAPHICS = 1;

  @Implementation
  protected static long nativeGetGraphics(long handle) {
    return GRAPHICS;
  }

  private static final AtomicLong NEXT_HANDLE = new AtomicLong(1000);
  private static final Map<Long, Boolean> HIDDEN = new ConcurrentHashMap<>();

  @Implementation
  protected static long nativeCreate() {
    return NEXT_HANDLE.getAndIncrement();
  }

  @Implementation
  protected static boolean nativeGetIsVisible(long handle) {
    return !HIDDEN.getOrDefault(handle, false);
  }

  @Implementation
  protected static void nativeSetIsVisible(long handle, boolean isVisible) {
    HIDDEN.put(handle, !isVisible);
  }
}
