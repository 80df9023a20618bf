/*
 * Wraps a native graphics overlay by its long handle and exposes its graphics, selection,
 * labeling, popup, rendering and scale settings. Each getter and setter passes f() and its
 * arguments to one static native call. Object arguments are reduced to their handles, with null
 * sent as 0, and enums to their integer values; native results are wrapped again by the matching
 * Core class. The handle comes from the constructor or from a(long) and fromHandle, and the
 * finalizer releases it once through b(), after which it reads 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGraphicsOverlay implements a4_2 {
    /**
     * Ensures nativeDestroy runs at most once across threads; once set it stays set.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * Native handle, where 0 means none or already released. It is public, so a(long) can replace
     * it after construction.
     */
    public long a;
    /**
     * Caches the native instance id for d().
     */
    private volatile Long mInstanceId;

    static {
        // Runs once when the class is loaded, before any native method here is called.
        ArcGISRuntimeEnvironment.initialize();
    }

    public CoreGraphicsOverlay() {
        a = nativeCreate();
    }

    // Wraps an existing native handle, releasing the one made by the constructor.
    public static CoreGraphicsOverlay a(long handle) {
        CoreGraphicsOverlay instance = null;
        if (handle != 0) {
            instance = new CoreGraphicsOverlay();
            // Releases the overlay the constructor just allocated so it does not leak; the check
            // skips this when creation returned 0.
            if (instance.a != 0) {
                nativeDestroy(instance.a);
            }
            // The instance now owns the handle and will destroy it when finalized.
            instance.a = handle;
        }
        // For example, a(0) returns null, while a(h) returns a wrapper holding h.
        return instance;
    }

    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetGraphics(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native boolean nativeGetIsPopupEnabled(long handle);
    private static native boolean nativeGetIsVisible(long handle);
    private static native long nativeGetLabelDefinitions(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native float nativeGetOpacity(long handle);
    private static native long nativeGetPopupDefinition(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native int nativeGetRenderingMode(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native long nativeGetSceneProperties(long handle);
    private static native long nativeGetSelectionColor(long handle);
    private static native void nativeClearSelection(long handle);
    private static native void nativeSelectGraphics(long handle, long graphics);
    private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupenabled);
    private static native void nativeSetIsVisible(long handle, boolean isVisible);
    private static native void nativeSetLabelDefinitions(long handle, long labelDefinitions);
    private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);
    private static native void nativeSetMaxScale(long handle, double maxScale);
    private static native void nativeSetMinScale(long handle, double minScale);
    private static native void nativeSetOpacity(long handle, float opacity);
    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
    private static native void nativeSetRenderer(long handle, long renderer);
    private static native void nativeSetRenderingMode(long handle, int renderingMode);
    private static native void nativeSetScaleSymbols(long handle, boolean scaleSymbols);
    private static native void nativeSetSelectionColor(long handle, long selectionColor);
    private static native void nativeUnselectGraphics(long handle, long graphics);

    public void a() {
        // Clears the whole selection on the native side, whereas c(CoreVector) unselects only the
        // graphics it is given.
        nativeClearSelection(f());
    }

    public void a(double maxScale) {
        nativeSetMaxScale(f(), maxScale);
    }

    public void a(float opacity) {
        nativeSetOpacity(f(), opacity);
    }

    public void a(CoreColor selectionColor) {
        nativeSetSelectionColor(f(), (selectionColor != null) ? selectionColor.b() : 0);
    }

    public void a(CorePopupDefinition popupDefinition) {
        nativeSetPopupDefinition(f(), (popupDefinition != null) ? popupDefinition.j() : 0);
    }

    public void a(CoreRenderer renderer) {
        nativeSetRenderer(f(), (renderer != null) ? renderer.c() : 0);
    }

    public void a(CoreVector graphics) {
        // Selects the graphics held in the vector; a null vector is sent as handle 0.
        nativeSelectGraphics(f(), (graphics != null) ? graphics.f() : 0);
    }

    public void a(GraphicsRenderingMode renderingMode) {
        // A null renderingMode throws NullPointerException here, before any native call.
        nativeSetRenderingMode(f(), renderingMode.getValue());
    }

    public void a(boolean isPopupEnabled) {
        nativeSetIsPopupEnabled(f(), isPopupEnabled);
    }

    public void b(double minScale) {
        nativeSetMinScale(f(), minScale);
    }

    public void b(CoreVector labelDefinitions) {
        nativeSetLabelDefinitions(f(), (labelDefinitions != null) ? labelDefinitions.f() : 0);
    }

    public void b(boolean isVisible) {
        nativeSetIsVisible(f(), isVisible);
    }

    public CoreEnvelope c() {
        // Asks native code for the current extent and wraps the returned handle with
        // CoreEnvelope.b.
        return CoreEnvelope.b(nativeGetExtent(f()));
    }

    public void c(CoreVector graphics) {
        nativeUnselectGraphics(f(), (graphics != null) ? graphics.f() : 0);
    }

    public void c(boolean labelsEnabled) {
        nativeSetLabelsEnabled(f(), labelsEnabled);
    }

    @Override
    public Long d() {
        if (mInstanceId == null) {
            // Read from native code once; later calls return the cached value without touching the
            // handle.
            mInstanceId = new Long(nativeGetInstanceId(f()));
        }
        return mInstanceId;
    }

    public void d(boolean scaleSymbols) {
        nativeSetScaleSymbols(f(), scaleSymbols);
    }

    public CoreVector e() {
        // Each call asks native code for the graphics collection and wraps the returned handle
        // with CoreVector.b; the wrapper is not cached.
        return CoreVector.b(nativeGetGraphics(f()));
    }

    public long f() {
        return a;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // An Exception from the release is only printed, so super.finalize() in the finally
            // block always runs.
            b();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGraphicsOverlay.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean g() {
        return nativeGetIsPopupEnabled(f());
    }

    public boolean h() {
        return nativeGetIsVisible(f());
    }

    public CoreVector i() {
        return CoreVector.b(nativeGetLabelDefinitions(f()));
    }

    public boolean j() {
        return nativeGetLabelsEnabled(f());
    }

    public double k() {
        return nativeGetMaxScale(f());
    }

    public double l() {
        return nativeGetMinScale(f());
    }

    public float m() {
        return nativeGetOpacity(f());
    }

    public CorePopupDefinition n() {
        return CorePopupDefinition.a(nativeGetPopupDefinition(f()));
    }

    public CoreRenderer o() {
        return CoreRenderer.a(nativeGetRenderer(f()));
    }

    /**
     * Maps the native integer back to an GraphicsRenderingMode value through GraphicsRenderingMode.a.
     */
    public GraphicsRenderingMode p() {
        // Converts the native integer with GraphicsRenderingMode.fromValue, which reverses the
        // getValue() used by a(GraphicsRenderingMode).
        return GraphicsRenderingMode.fromValue(nativeGetRenderingMode(f()));
    }

    public boolean q() {
        return nativeGetScaleSymbols(f());
    }

    public CoreLayerSceneProperties r() {
        return CoreLayerSceneProperties.a(nativeGetSceneProperties(f()));
    }

    public CoreColor s() {
        return CoreColor.a(nativeGetSelectionColor(f()));
    }

    private void b() {
        // Only the first caller passes compareAndSet, so the native overlay is destroyed at most
        // once.
        if (mDisposed.compareAndSet(false, true)) {
            if (f() != 0) {
                nativeDestroy(f());
            }
            // Zeroing the handle means calls made after release pass 0 rather than the destroyed
            // handle.
            a = 0;
        }
    }

  public static CoreGraphicsOverlay fromHandle(long handle) {
    // Public name for a(long), so it also returns null for handle 0.
    return a(handle);
  }

    /**
     * The remaining public methods each delegate to one short-named method above without extra
     * logic.
     */
    public long getHandle() {
        return f();
    }

  public void clearSelection() {
    a();
  }

  public CoreEnvelope getExtent() {
    return c();
  }

  public CoreVector getGraphics() {
    return e();
  }

  public boolean getIsPopupEnabled() {
    return g();
  }

  public boolean getIsVisible() {
    return h();
  }

  public CoreVector getLabelDefinitions() {
    return i();
  }

  public boolean getLabelsEnabled() {
    return j();
  }

  public double getMaxScale() {
    return k();
  }

  public double getMinScale() {
    return l();
  }

  public float getOpacity() {
    return m();
  }

  public CorePopupDefinition getPopupDefinition() {
    return n();
  }

  public CoreRenderer getRenderer() {
    return o();
  }

  public GraphicsRenderingMode getRenderingMode() {
    return p();
  }

  public boolean getScaleSymbols() {
    return q();
  }

  public CoreLayerSceneProperties getSceneProperties() {
    return r();
  }

  public CoreColor getSelectionColor() {
    return s();
  }

  public void selectGraphics(CoreVector graphics) {
    a(graphics);
  }

  public void setIsPopupEnabled(boolean isPopupEnabled) {
    a(isPopupEnabled);
  }

  public void setIsVisible(boolean isVisible) {
    b(isVisible);
  }

  public void setLabelDefinitions(CoreVector labelDefinitions) {
    b(labelDefinitions);
  }

  public void setLabelsEnabled(boolean labelsEnabled) {
    c(labelsEnabled);
  }

  public void setMaxScale(double maxScale) {
    a(maxScale);
  }

  public void setMinScale(double minScale) {
    b(minScale);
  }

  public void setOpacity(float opacity) {
    a(opacity);
  }

  public void setPopupDefinition(CorePopupDefinition popupDefinition) {
    a(popupDefinition);
  }

  public void setRenderer(CoreRenderer renderer) {
    a(renderer);
  }

  public void setRenderingMode(GraphicsRenderingMode renderingMode) {
    a(renderingMode);
  }

  public void setScaleSymbols(boolean scaleSymbols) {
    d(scaleSymbols);
  }

  public void setSelectionColor(CoreColor selectionColor) {
    a(selectionColor);
  }

  public void unselectGraphics(CoreVector graphics) {
    c(graphics);
  }
}
