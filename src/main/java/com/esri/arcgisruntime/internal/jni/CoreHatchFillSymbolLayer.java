/*
 * Wraps a native hatch fill symbol layer and reads or sets its angle, separation and the
 * multilayer polyline symbol used for the hatch lines. Each accessor passes g() and its argument
 * to one static native call. The constructors create the native object, and d(long) adopts a
 * handle from native code.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * The native handle lives in the inherited field handle and is read through g().
 */
public class CoreHatchFillSymbolLayer extends CoreFillSymbolLayer {
    public CoreHatchFillSymbolLayer() {
        handle = nativeCreate();
    }

    public CoreHatchFillSymbolLayer(CoreMultilayerPolylineSymbol polyline, double angle) {
        // A null polyline is sent as handle 0, and angle is passed unchanged.
        handle = nativeCreateWithMultilayerPolylineSymbolAndAngle((polyline != null) ? polyline.c() : 0, angle);
    }

    // Wraps an existing native handle, releasing the one made by the default constructor.
    public static CoreHatchFillSymbolLayer d(long handle) {
        CoreHatchFillSymbolLayer instance = null;
        if (handle != 0) {
            instance = new CoreHatchFillSymbolLayer();
            if (instance.handle != 0) {
                // The temporary layer from the default constructor is released through
                // CoreSymbolLayer.nativeDestroy, so only the adopted handle remains.
                CoreSymbolLayer.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        // For example, d(0) returns null, while d(h) returns a wrapper holding h.
        return instance;
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithMultilayerPolylineSymbolAndAngle(long polyline, double angle);
    private static native double nativeGetAngle(long handle);
    private static native long nativeGetPolyline(long handle);
    private static native double nativeGetSeparation(long handle);
    private static native void nativeSetAngle(long handle, double angle);
    private static native void nativeSetPolyline(long handle, long polyline);
    private static native void nativeSetSeparation(long handle, double separation);

    public void a(double angle) {
        nativeSetAngle(g(), angle);
    }

    public void a(CoreMultilayerPolylineSymbol polyline) {
        nativeSetPolyline(g(), (polyline != null) ? polyline.c() : 0);
    }

    public void b(double separation) {
        nativeSetSeparation(g(), separation);
    }

    public double i() {
        return nativeGetAngle(g());
    }

    public CoreMultilayerPolylineSymbol j() {
        // Wraps the returned handle with CoreMultilayerPolylineSymbol.b, making a new wrapper on
        // each call.
        return CoreMultilayerPolylineSymbol.b(nativeGetPolyline(g()));
    }

    public double k() {
        return nativeGetSeparation(g());
    }

  public double getAngle() {
    return i();
  }

  public CoreMultilayerPolylineSymbol getPolyline() {
    return j();
  }

  public double getSeparation() {
    return k();
  }

  public void setAngle(double angle) {
    a(angle);
  }

  public void setPolyline(CoreMultilayerPolylineSymbol polyline) {
    a(polyline);
  }

  public void setSeparation(double separation) {
    b(separation);
  }
}
