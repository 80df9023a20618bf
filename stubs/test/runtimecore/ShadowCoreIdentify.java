/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): identify on
 * a graphics overlay. The core draws nothing, so a graphic's place on the screen is worked out as
 * ShadowCoreMapView places a screen point on the map (one pixel is 0.00001 degree, x to the east
 * and y to the south of 0°, 0°): a graphic is hit when the tap lies within the tolerance (in
 * pixels) of the box around its geometry's points (ShadowCoreGeometries keeps them), up to the
 * maximum count, in the overlay's order. The stand-in keeps no visibility, so hidden graphics
 * count too. The answer is a task that is done at once; its result element holds an identify
 * result whose graphics are the overlay's own (the same Java graphics, with their attributes).
 * Without these shadows the core answers no task, and every identify fails. A test that taps the
 * map's items lists the nested shadows in @Config(shadows = ...); ShadowCoreGeoView hands the
 * identify here, and answers no task as before where they are not listed.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGraphic;
import com.esri.arcgisruntime.internal.jni.CoreGraphicsOverlay;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public final class ShadowCoreIdentify {

  /** ElementType.GRAPHIC's value. */
  static final int GRAPHIC = 53;

  /** Each identify's hits by the one handle that stands for its task, result element, result and vector. */
  static final Map<Long, List<CoreGraphic>> RESULTS = new ConcurrentHashMap<>();
  /** The element of each hit by its handle. */
  static final Map<Long, CoreGraphic> GRAPHICS = new ConcurrentHashMap<>();
  /** Handles start high, away from the other shadows' handles. */
  private static final AtomicLong NEXT = new AtomicLong(0x1D000000L);

  /** The graphics of the overlay at the screen point, as a done task. */
  static CoreTask identify(CoreGraphicsOverlay coreOverlay, double[] screenPoint, double tolerance, int maxResults) {
    GraphicsOverlay overlay = GraphicsOverlay.createFromInternal(coreOverlay);
    List<CoreGraphic> hits = new ArrayList<>();
    for (Graphic graphic : new ArrayList<>(overlay.getGraphics())) {
      if (maxResults > 0 && hits.size() >= maxResults) {
        break;
      }
      com.esri.arcgisruntime.geometry.Geometry geometry = graphic.getGeometry();
      ShadowCoreGeometries.Shape shape = geometry == null ? null : ShadowCoreGeometries.SHAPES.get(geometry.getInternal().handle);
      if (shape != null && near(shape.points, screenPoint, tolerance)) {
        hits.add(graphic.getInternal());
      }
    }
    long handle = NEXT.incrementAndGet();
    RESULTS.put(handle, hits);
    // A test that doesn't list the nested shadows gets the plain stand-in's answer: no task.
    CoreTask task = CoreTask.fromHandle(handle);
    return task.isDone() ? task : null;
  }

  private static boolean near(List<double[]> points, double[] screenPoint, double tolerance) {
    if (points.isEmpty()) {
      return false;
    }
    double left = Double.MAX_VALUE, right = -Double.MAX_VALUE, top = Double.MAX_VALUE, bottom = -Double.MAX_VALUE;
    for (double[] xy : points) {
      double x = xy[0] / ShadowCoreMapView.DEGREES_PER_PIXEL;
      double y = -xy[1] / ShadowCoreMapView.DEGREES_PER_PIXEL;
      left = Math.min(left, x);
      right = Math.max(right, x);
      top = Math.min(top, y);
      bottom = Math.max(bottom, y);
    }
    return screenPoint[0] >= left - tolerance && screenPoint[0] <= right + tolerance
        && screenPoint[1] >= top - tolerance && screenPoint[1] <= bottom + tolerance;
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreTask")
  public static class Task {
    @Implementation
    protected static boolean nativeIsDone(long handle) {
      return RESULTS.containsKey(handle);
    }

    /** The task's result element has the task's handle. */
    @Implementation
    protected static long nativeGet(long handle) {
      return RESULTS.containsKey(handle) ? handle : 0;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreElement")
  public static class Element {
    @RealObject private CoreElement element;

    @Implementation
    protected static long nativeGetIdentifyGraphicsOverlayResult(long handle) {
      return RESULTS.containsKey(handle) ? handle : 0;
    }

    @Implementation
    protected static int nativeGetObjectType(long handle) {
      return GRAPHICS.containsKey(handle) ? GRAPHIC : 0;
    }

    /** A hit's element holds the overlay's own core graphic, so that its Java graphic is found again. */
    @Implementation
    protected CoreGraphic getGraphic() {
      return GRAPHICS.get(element.getHandle());
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreIdentifyGraphicsOverlayResult")
  public static class Result {
    @Implementation
    protected static long nativeGetGraphics(long handle) {
      return RESULTS.containsKey(handle) ? handle : 0;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreVector")
  public static class Vector {
    @Implementation
    protected static long nativeGetSize(long handle) {
      List<CoreGraphic> hits = RESULTS.get(handle);
      return hits == null ? 0 : hits.size();
    }

    @Implementation
    protected static long nativeAt(long handle, long index) {
      List<CoreGraphic> hits = RESULTS.get(handle);
      if (hits == null) {
        return 0;
      }
      long element = NEXT.incrementAndGet();
      GRAPHICS.put(element, hits.get((int) index));
      return element;
    }
  }
}
