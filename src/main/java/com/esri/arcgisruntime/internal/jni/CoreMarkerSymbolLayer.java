/*
 * Reads and writes a native marker symbol layer's heading, X and Y offsets and size as doubles,
 * unlike CoreMarkerSymbol, which uses floats for its offsets. The anchor crosses as a native
 * handle wrapped in CoreSymbolAnchor. Each accessor forwards getHandle() to a static native
 * method, and wrappers for existing native layers are made through fromPointer.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMarkerSymbolLayer extends CoreSymbolLayer
{
  private static native void nativeSetAnchor(long paramLong1, long paramLong2);

  private static native void nativeSetHeading(long paramLong, double paramDouble);

  private static native void nativeSetOffsetX(long paramLong, double paramDouble);

  private static native void nativeSetOffsetY(long paramLong, double paramDouble);

  private static native void nativeSetSize(long paramLong, double paramDouble);

  private static native long nativeGetAnchor(long paramLong);

  private static native double nativeGetHeading(long paramLong);

  private static native double nativeGetOffsetX(long paramLong);

  private static native double nativeGetOffsetY(long paramLong);

  private static native double nativeGetSize(long paramLong);

  public void setHeading(double paramDouble)
  {
    nativeSetHeading(getHandle(), paramDouble);
  }

  public void setAnchor(CoreSymbolAnchor paramCoreSymbolAnchor) {
    // A null anchor is sent as handle zero.
    nativeSetAnchor(getHandle(), paramCoreSymbolAnchor != null ? paramCoreSymbolAnchor.getHandle() : 0L);
  }

  public void setOffsetX(double paramDouble) {
    nativeSetOffsetX(getHandle(), paramDouble);
  }

  public void setOffsetY(double paramDouble) {
    nativeSetOffsetY(getHandle(), paramDouble);
  }

  public void setSize(double paramDouble) {
    nativeSetSize(getHandle(), paramDouble);
  }

  public CoreSymbolAnchor getAnchor() {
    // The returned pointer is wrapped by CoreSymbolAnchor.fromPointer, so a zero pointer is
    // handled by that factory.
    return CoreSymbolAnchor.fromPointer(nativeGetAnchor(getHandle()));
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public double getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }

  public double getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }

  public double getSize() {
    return nativeGetSize(getHandle());
  }

  // Wraps a native handle, releasing any handle the new instance already held.
  public static CoreMarkerSymbolLayer fromPointer(long paramLong)
  {
    // A zero pointer returns null, so a missing native layer reaches the caller as null rather
    // than as a wrapper around handle zero.
    if (paramLong != 0L) {
      CoreMarkerSymbolLayer localCoreMarkerSymbolLayer;
      localCoreMarkerSymbolLayer = new CoreMarkerSymbolLayer();
      long previousHandle = localCoreMarkerSymbolLayer.handle;
      if (previousHandle != 0L) {
        CoreSymbolLayer.nativeDestroy(previousHandle);
      }
      // From here on, the wrapper uses the pointer passed in for every accessor call.
      localCoreMarkerSymbolLayer.handle = paramLong;
      return localCoreMarkerSymbolLayer;
    }
    return null;
  }
}
