/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * service feature table keeps the feature request mode it is given, and a query that populates it
 * from its feature service fails as the engine fails for a service it can't reach (the loopback
 * replacement serves no feature services), with an ArcGISRuntimeException. Without this shadow the
 * stand-in answers an undefined mode, and the Java layer refuses the query with an
 * IllegalStateException that no real engine gives.
 */
package runtimecore;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable")
public class ShadowCoreServiceFeatureTable {

  private static final Map<Long, Integer> MODES = new ConcurrentHashMap<>();

  @Implementation
  protected static void nativeSetFeatureRequestMode(long handle, int mode) {
    MODES.put(handle, mode);
  }

  @Implementation
  protected static int nativeGetFeatureRequestMode(long handle) {
    return MODES.getOrDefault(handle, 0);
  }

  @Implementation
  protected static long nativePopulateFromServiceAsync(long handle, long queryParameters, boolean value, long vector) {
    throw new ArcGISRuntimeException(2, ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER,
        "Feature service not reachable.", null, null);
  }
}
