/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): colors and
 * simple marker symbols. The core is not rebuilt; without these shadows its natives answer 0 and
 * null, so a symbol has no JSON. Here a color keeps its ARGB value, and a simple marker symbol
 * keeps its style, color and size and writes them as the symbol's JSON in the feature services'
 * form ({"type":"esriSMS","style":...,"color":[r,g,b,a],"size":...}). A test lists the nested
 * shadows in @Config(shadows = ...).
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.SimpleMarkerSymbolStyle;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowCoreSymbols {

  static final Map<Long, Integer> COLORS = new ConcurrentHashMap<>();
  static final Map<Long, String> JSON = new ConcurrentHashMap<>();
  /** Handles start high, away from the geometries' and the other shadows' handles. */
  static final AtomicLong NEXT = new AtomicLong(0x5E000000L);

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreColor")
  public static class Color {
    @Implementation
    protected static long nativeFromArgb(int value) {
      long handle = NEXT.incrementAndGet();
      COLORS.put(handle, value);
      return handle;
    }

    @Implementation
    protected static int nativeToArgb(long handle) {
      return COLORS.getOrDefault(handle, 0);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSymbol")
  public static class SimpleMarkerSymbol {
    @Implementation
    protected static long nativeCreateWithStyle(int style, long color, float size) {
      int argb = COLORS.getOrDefault(color, 0);
      String name = SimpleMarkerSymbolStyle.fromValue(style).name();
      long handle = NEXT.incrementAndGet();
      JSON.put(handle, "{\"type\":\"esriSMS\",\"style\":\"esriSMS" + name.charAt(0) + name.substring(1).toLowerCase()
          + "\",\"color\":[" + (argb >> 16 & 0xFF) + "," + (argb >> 8 & 0xFF) + "," + (argb & 0xFF) + "," + (argb >>> 24)
          + "],\"size\":" + size + "}");
      return handle;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreSymbol")
  public static class Symbol {
    @Implementation
    protected static String nativeToJSON(long handle) {
      return JSON.get(handle);
    }
  }
}
