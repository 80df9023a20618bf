/*
 * Wraps one native graphic object behind a long handle. The constructors and the static a(long)
 * obtain the handle, and each getter and setter passes it with its arguments to one static native
 * call. Java arguments are reduced to their own handles, with null sent as 0, and native results
 * come back as handles wrapped by the matching Core class's factory. The finalizer releases the
 * native object once, after which the handle reads 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGraphic implements a4_2 {
    /**
     * Guards release so nativeDestroy runs at most once, even if a() is reached from more than one
     * thread; it is never reset.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * Native handle, where 0 means no object: either creation returned 0 or a() has released it.
     * It is public, so code outside can read or replace it, as a(long) does.
     */
    public long a;
    /**
     * Filled lazily by d(); volatile so a value written by one thread is seen by the others.
     */
    private volatile Long mInstanceId;

    static {
        // Runs once when the class is loaded, before any native method of this class can be
        // called.
        ArcGISRuntimeEnvironment.initialize();
    }

    public CoreGraphic() {
        a = nativeCreate();
    }

    public CoreGraphic(CoreGeometry geometry) {
        a = nativeCreateWithGeometry((geometry != null) ? geometry.d() : 0);
    }

    public CoreGraphic(CoreGeometry geometry, CoreSymbol symbol) {
        a = nativeCreateWithGeometryAndSymbol((geometry != null) ? geometry.d() : 0,(symbol != null) ? symbol.c() : 0);
    }

    // Wraps an existing native handle, releasing the one made by the default constructor.
    public static CoreGraphic a(long handle) {
        CoreGraphic instance = null;
        // Handle 0 gives null rather than an object that wraps nothing: a(0) returns null, while
        // a(h) returns a wrapper whose a equals h.
        if (handle != 0) {
            instance = new CoreGraphic();
            if (instance.a != 0) {
                // The default constructor already allocated a native graphic, so destroying it
                // here keeps it from leaking; the check skips the destroy when creation returned
                // 0.
                nativeDestroy(instance.a);
            }
            // From here the instance owns the handle, so its finalizer will destroy it.
            instance.a = handle;
        }
        return instance;
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithGeometry(long geometry);
    private static native long nativeCreateWithGeometryAndSymbol(long geometry, long symbol);
    public static native void nativeDestroy(long handle);
    private static native long nativeGetAttributes(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native boolean nativeGetIsSelected(long handle);
    private static native boolean nativeGetIsVisible(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native int nativeGetZIndex(long handle);
    private static native  long nativeComputeCalloutLocation(long handle, long geometry, long mapView);
    private static native void nativeSetGeometry(long handle, long geometry);
    private static native void nativeSetIsSelected(long handle, boolean isSelected);
    private static native void nativeSetIsVisible(long handle, boolean isVisible);
    private static native void nativeSetSymbol(long handle, long symbol);
    private static native void nativeSetZIndex(long handle, int zIndex);
    private static native void nativeSetPointGeometry(
            long handle,
            double x,
            double y,
            double z,
            double m,
            boolean hasZ,
            boolean hasM,
            long spatialReferenceOfXY
    );

    public CorePoint a(CorePoint point, CoreMapView mapView) {
        // Sends the graphic, point and map view handles to native code and wraps the returned
        // handle with CorePoint.b; a null point or view is sent as 0.
        return CorePoint.b(nativeComputeCalloutLocation(e(), (point != null ? point.d() : 0), (mapView != null ? mapView.p():0)));
    }

    public void a(
            double x,
            double y,
            double z,
            double m,
            boolean hasZ,
            boolean hasM,
            CoreSpatialReference spatialReferenceOfXY
    ) {
        // z and m are forwarded even when hasZ or hasM is false, with the flags beside them; a
        // null spatial reference is sent as 0.
        nativeSetPointGeometry(
                e(),
                x,
                y,
                z,
                m,
                hasZ,
                hasM,
                (spatialReferenceOfXY != null) ? spatialReferenceOfXY.c() : 0
        );
    }

    public void a(int zIndex) {
        nativeSetZIndex(e(), zIndex);
    }

    public void a(CoreGeometry geometry) {
        nativeSetGeometry(e(), (geometry != null) ? geometry.d() : 0);
    }

    public void a(CoreSymbol symbol) {
        nativeSetSymbol(e(), (symbol != null) ? symbol.c() : 0);
    }

    public void a(boolean isSelected) {
        nativeSetIsSelected(e(), isSelected);
    }

    public CoreDictionary b() {
        return CoreDictionary.a(nativeGetAttributes(e()));
    }

    public void b(boolean isVisible) {
        nativeSetIsVisible(e(), isVisible);
    }

    public CoreGeometry c() {
        return CoreGeometry.a(nativeGetGeometry(e()));
    }

    @Override
    public Long d() {
        if (mInstanceId == null) {
            // Fetched from native code only on the first call; later calls return the cached value
            // without reading the handle.
            mInstanceId = new Long(nativeGetInstanceId(e()));
        }
        return mInstanceId;
    }

    public long e() {
        return a;
    }

    public boolean f() {
        return nativeGetIsSelected(e());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Releases the native object; an Exception is printed rather than thrown, so
            // super.finalize() in the finally block still runs.
            a();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGraphic.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean g() {
        return nativeGetIsVisible(e());
    }

    public CoreSymbol h() {
        return CoreSymbol.a(nativeGetSymbol(e()));
    }

    public int i() {
        return nativeGetZIndex(e());
    }

    private void a() {
        // compareAndSet lets exactly one caller through; every later call does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (e() != 0) {
                nativeDestroy(e());
            }
            // Zeroing the handle means later native calls receive 0 instead of the released
            // handle.
            a = 0;
        }
    }

  /**
   * Each public long-named method below delegates to one short-named method above and adds no
   * logic.
   */
  public long getHandle() {
    return e();
  }

  public CorePoint computeCalloutLocation(CorePoint point, CoreMapView mapView) {
    return a(point, mapView);
  }

  public CoreDictionary getAttributes() {
    return b();
  }

  public CoreGeometry getGeometry() {
    return c();
  }

  public boolean getIsSelected() {
    return f();
  }

  public boolean getIsVisible() {
    return g();
  }

  public CoreSymbol getSymbol() {
    return h();
  }

  public int getZIndex() {
    return i();
  }

  public void setGeometry(CoreGeometry geometry) {
    a(geometry);
  }

  public void setIsSelected(boolean isSelected) {
    a(isSelected);
  }

  public void setIsVisible(boolean isVisible) {
    b(isVisible);
  }

  public void setPointGeometry(double x, double y, double z, double m, boolean hasZ, boolean hasM, CoreSpatialReference spatialReferenceOfXY) {
    a(x, y, z, m, hasZ, hasM, spatialReferenceOfXY);
  }

  public void setSymbol(CoreSymbol symbol) {
    a(symbol);
  }

  public void setZIndex(int zIndex) {
    a(zIndex);
  }
}
