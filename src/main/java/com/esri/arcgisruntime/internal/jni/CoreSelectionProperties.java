/*
 * Wraps a native selection-properties object whose only exposed value is a color. The object is
 * either created by the public constructor or adopted from an existing handle, and the finalizer
 * frees it once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSelectionProperties {
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public CoreSelectionProperties() {
      handle = nativeCreate();
   }
   private static native long nativeCreate();

   public void setColor(CoreColor color) {
      // A null color is passed as 0.
      nativeSetColor(getHandle(), color != null ? color.b() : 0);
   }

   private static native void nativeSetColor(long handle, long colorHandle);

   public CoreColor getColor() {
      return CoreColor.a(nativeGetColor(getHandle()));
   }

   private static native long nativeGetColor(long handle);

   public long getHandle() {
      return handle;
   }

   // Replaces the freshly created native object with the given handle.
   public static CoreSelectionProperties fromHandle(long handle) {
      CoreSelectionProperties value = null;
      if (handle != 0) {
         // The constructor allocates its own native object, which is destroyed next so the wrapper
         // ends up owning only the supplied handle; a zero handle returns null instead.
         value = new CoreSelectionProperties();
         if (value.handle != 0) {
            nativeDestroy(value.handle);
         }
         value.handle = handle;
      }

      return value;
   }

   public long handle;

   @Override
   public void finalize() throws Throwable {
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreSelectionProperties.\n" + e.getMessage());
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
         // Zeroed so later calls pass 0 rather than a freed handle.
         handle = 0L;
      }
   }

   public static native void nativeDestroy(long handle);
}
