package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native subtype sublayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSubtypeSublayer extends CoreArcGISSublayer {
  private static native long nativeC(long handle);
  private static native long nativeD(long handle);
  private static native void nativeD(long handle, boolean value);
  private static native void nativeA(long handle, double value);
  private static native void nativeB(long handle, double value);
  private static native void nativeA(long handle, float value);
  private static native void nativeSetRenderer(long handle, long renderer);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSubtypeSublayer fromHandle(long handle) {
    CoreSubtypeSublayer value = null;
    if (handle != 0) {
      value = new CoreSubtypeSublayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSubtypeSublayer() {
  }

  public CoreVector C() {
    return CoreVector.fromHandle(nativeC(getHandle()));
  }

  public CoreFeatureSubtype D() {
    return CoreFeatureSubtype.fromHandle(nativeD(getHandle()));
  }

  public void d(boolean value) {
    nativeD(getHandle(), value);
  }

  public void a(double value) {
    nativeA(getHandle(), value);
  }

  public void b(double value) {
    nativeB(getHandle(), value);
  }

  public void a(float value) {
    nativeA(getHandle(), value);
  }

  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }
}
