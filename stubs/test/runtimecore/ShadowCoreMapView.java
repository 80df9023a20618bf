/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map view owns a native location display. Without this shadow the stand-in answers 0 for it, so
 * MapView.getLocationDisplay could not build the location display the map screen drives. The
 * location display's own natives keep the stand-in's plain answers (ShadowCoreLocationDisplay where a test lists it). The view draws nothing and has
 * no viewpoint of its own, so a screen point's map location is worked out from the point alone: one
 * pixel is 0.00001 degree, x to the east and y to the south of 0°, 0° (a point that
 * ShadowCoreGeometries' Point shadow reads back). Set to show a geometry, the view keeps that
 * geometry's extent as its current viewpoint (ShadowCoreGeoView answers it; the padding, in screen
 * pixels, is moot as the view draws nothing), and a viewpoint's target geometry is that extent.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMapView")
public class ShadowCoreMapView extends ShadowCoreGeoView {

  /**
   * A map view's native location display (asked for once a view): a new handle, not 0, so that the Java peer wraps
   * it and each view's display keeps its own state (ShadowCoreLocationDisplay).
   */
  @Implementation
  protected static long nativeGetLocationDisplay(long handle) {
    return ShadowCoreLocationDisplay.newHandle();
  }

  /** The view keeps the map it is set to (identify reads its layers). */
  @Implementation
  protected void setMap(CoreMap value) {
    map = value;
  }

  /** Degrees of longitude or latitude per screen pixel. */
  static final double DEGREES_PER_PIXEL = 0.00001;

  @Implementation
  protected static long nativeScreenToLocation(long handle, double[] screenPoint) {
    return ShadowCoreGeometries.point(screenPoint[0] * DEGREES_PER_PIXEL, -screenPoint[1] * DEGREES_PER_PIXEL);
  }

  /** A map view's native insets: not 0, so that the Java peer wraps them (each side answers 0). */
  @Implementation
  protected static long nativeGetViewInsets(long handle) {
    return 1;
  }

  /** The extent that the view was last set to show, as a viewpoint's handle (0 while none was set). */
  static long viewpoint;

  /** No task is handed back: the change is made at once. */
  @Implementation
  protected static long nativeSetViewpointGeometryWithPaddingAsync(long handle, long geometry, double padding) {
    viewpoint = ShadowCoreGeometries.Geometry.nativeGetExtent(geometry);
    return 0;
  }

  @Resetter
  public static void reset() {
    viewpoint = 0;
  }

  /** A viewpoint of this stand-in: its handle is that of its target geometry. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreViewpoint")
  public static class Viewpoint {
    /** A viewpoint made to show an extent (a location's, to recenter on it). */
    @Implementation
    protected static long nativeCreate(long envelope) {
      return envelope;
    }

    @Implementation
    protected static long nativeGetTargetGeometry(long handle) {
      return handle;
    }
  }
}
