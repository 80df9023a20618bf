/*
 * Wraps a native KML color style and reads or writes its color and color mode through static
 * native calls keyed by the handle. The finalizer calls dispose, which destroys the native object
 * at most once, guarded by an atomic flag. The short-named methods a, b and c only delegate to the
 * matching setters and getters.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLColorStyle {

  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private void dispose() {
    // Only the first caller destroys the native style and zeroes the handle; repeated calls do
    // nothing.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      this.handle = 0L;
    }
  }

  public static native void nativeDestroy(long paramLong);

  private static native long nativeGetColor(long paramLong);

  private static native int nativeGetColorMode(long paramLong);

  private static native void nativeSetColor(long paramLong1, long paramLong2);

  private static native void nativeSetColorMode(long paramLong, int paramInt);

  public void setColor(CoreColor color) {
    // A null color is sent to native code as handle 0.
    nativeSetColor(this.getHandle(), color != null ? color.getHandle() : 0L);
  }

  public void setColorMode(KmlColorMode colorMode) {
    // colorMode must not be null, because its getValue result is what gets passed to native code.
    nativeSetColorMode(this.getHandle(), colorMode.getValue());
  }

  public CoreColor getColor() {
    // The color comes back as a native handle, which CoreColor.fromHandle wraps.
    return CoreColor.fromHandle(nativeGetColor(this.getHandle()));
  }

  public KmlColorMode getColorMode() {
    int colorModeOrdinal = nativeGetColorMode(this.getHandle());
    // The integer from native code is turned back into the enum with fromValue.
    return KmlColorMode.fromValue(colorModeOrdinal);
  }

  public long getHandle() {
    return this.handle;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLColorStyle.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public void a(CoreColor color) {
    setColor(color);
  }

  public void a(KmlColorMode colorMode) {
    setColorMode(colorMode);
  }

  public CoreColor b() {
    return getColor();
  }

  public KmlColorMode c() {
    return getColorMode();
  }
}
