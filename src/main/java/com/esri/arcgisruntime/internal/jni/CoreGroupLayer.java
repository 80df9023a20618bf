/*
 * Wraps a native group layer and reads or sets its child layers, legend behavior and visibility
 * mode by passing w() to static native calls. The constructors create the native object, with or
 * without an initial vector of layers, and b(long) adopts a handle returned by native code
 * instead.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * The native handle lives in the inherited field handle and is read through w().
 */
public class CoreGroupLayer extends CoreLayer {
    public CoreGroupLayer() {
        handle = nativeCreate();
    }

    public CoreGroupLayer(CoreVector layers) {
        // A null layers vector is sent as handle 0.
        handle = nativeCreateWithLayers((layers != null) ? layers.f() : 0);
    }

    // Wraps an existing native handle, releasing the one made by the default constructor.
    public static CoreGroupLayer b(long handle) {
        CoreGroupLayer instance = null;
        if (handle != 0) {
            instance = new CoreGroupLayer();
            if (instance.handle != 0) {
                // Releases the temporary group layer through CoreLayer.nativeDestroy before the
                // instance adopts the given handle.
                CoreLayer.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithLayers(long layers);
    private static native long nativeGetLayers(long handle);
    private static native boolean nativeGetShowChildrenInLegend(long handle);
    private static native int nativeGetVisibilityMode(long handle);
    private static native void nativeSetShowChildrenInLegend(long handle, boolean showChildrenInLegend);
    private static native void nativeSetVisibilityMode(long handle, int visibilityMode);

    public CoreVector F() {
        // Wraps the returned handle with CoreVector.b, making a new wrapper on each call.
        return CoreVector.b(nativeGetLayers(w()));
    }

    public boolean G() {
        return nativeGetShowChildrenInLegend(w());
    }

    public GroupVisibilityMode H() {
        return GroupVisibilityMode.fromValue(nativeGetVisibilityMode(w()));
    }

    public void a(GroupVisibilityMode visibilityMode) {
        // A null visibilityMode throws NullPointerException; the integer from getValue() is read
        // back through fromValue in H().
        nativeSetVisibilityMode(w(), visibilityMode.getValue());
    }

    public void c(boolean showChildrenInLegend) {
        nativeSetShowChildrenInLegend(w(), showChildrenInLegend);
    }

  public CoreVector getLayers() {
    return F();
  }

  public boolean getShowChildrenInLegend() {
    return G();
  }

  public GroupVisibilityMode getVisibilityMode() {
    return H();
  }

  public void setShowChildrenInLegend(boolean showChildrenInLegend) {
    c(showChildrenInLegend);
  }

  public void setVisibilityMode(GroupVisibilityMode visibilityMode) {
    a(visibilityMode);
  }
}
