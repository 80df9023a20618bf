/*
 * Wraps a native geometry segment held in the public handle field and reads its end points, closed
 * and curve flags, type and spatial reference through static native calls. fromHandle() picks the
 * wrapper class from the native segment type, and the finalizer frees the native segment at most
 * once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSegment {
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public CorePoint getEndPoint() {
      return CorePoint.b(nativeGetEndPoint(getHandle()));
   }

   private static native long nativeGetEndPoint(long handle);

   public boolean isClosed() {
      return nativeGetIsClosed(getHandle());
   }

   private static native boolean nativeGetIsClosed(long handle);

   public boolean isCurve() {
      return nativeGetIsCurve(getHandle());
   }

   private static native boolean nativeGetIsCurve(long handle);

   public SegmentType getObjectType() {
      return SegmentType.fromValue(nativeGetObjectType(getHandle()));
   }

   private static native int nativeGetObjectType(long handle);

   @Override
   public void finalize() throws Throwable {
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreSegment.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   private void dispose() {
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         // Reset even when it was already 0, so getHandle() returns 0 after disposal.
         handle = 0L;
      }
   }

   public CoreSpatialReference getSpatialReference() {
      return CoreSpatialReference.a(nativeGetSpatialReference(getHandle()));
   }

   private static native long nativeGetSpatialReference(long handle);

   // Wraps the handle in the subclass that matches its native segment type.
   public static CoreSegment fromHandle(long handle) {
      CoreSegment value = null;
      // A zero handle yields null instead of a wrapper.
      if (handle != 0) {
         // The type is read from the raw handle before any wrapper exists and decides which
         // class's b() receives it. For example, a handle whose type maps to LINESEGMENT goes to
         // CoreLineSegment.b().
         SegmentType type = SegmentType.fromValue(nativeGetObjectType(handle));
         switch (type) {
            case LINESEGMENT: {
               value = CoreLineSegment.b(handle);
               break;
            }
            case ELLIPTICARCSEGMENT: {
               value = CoreEllipticArcSegment.b(handle);
               break;
            }
            case CUBICBEZIERSEGMENT: {
               value = CoreCubicBezierSegment.b(handle);
               break;
            }
            default:
               // Any other segment type throws, with the type named in the message.
               throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
         }
      }

      return value;
   }

   public CorePoint getStartPoint() {
      return CorePoint.b(nativeGetStartPoint(getHandle()));
   }

   private static native long nativeGetStartPoint(long handle);

   public long getHandle() {
      return handle;
   }

   public long handle;

   public static native void nativeDestroy(long handle);

  public static CoreSegment fromNative(long handle) {
    // Gives the same result as fromHandle(), including null for 0.
    return fromHandle(handle);
  }
}
