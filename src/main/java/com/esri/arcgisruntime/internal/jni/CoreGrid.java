/*
 * Wraps a native grid through its handle a and exposes visibility, label offset, label position
 * and label visibility, plus the line and text symbols of each grid level. The class declares no
 * constructor or factory, so the handle reaches a through the public field. Every accessor passes
 * b() to one static native call, and the finalizer releases the handle once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGrid {
    /**
     * Makes the release in a() happen at most once, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * Native handle, where 0 means none or released; it is public and set from outside because
     * nothing here assigns it except the release.
     */
    public long a;

    static {
        // Runs once when the class is loaded, before any native call here.
        ArcGISRuntimeEnvironment.initialize();
    }

    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetIsVisible(long handle);
    private static native double nativeGetLabelOffset(long handle);
    private static native int nativeGetLabelPosition(long handle);
    private static native boolean nativeGetLabelVisibility(long handle);
    private static native long nativeGetLevelCount(long handle);
    private static native long nativeGetLineSymbol(long handle, long gridLevel);
    private static native long nativeGetTextSymbol(long handle, long gridLevel);
    private static native void nativeSetIsVisible(long handle, boolean isVisible);
    private static native void nativeSetLabelOffset(long handle, double labelOffset);
    private static native void nativeSetLabelPosition(long handle, int labelPosition);
    private static native void nativeSetLabelVisibility(long handle, boolean labelVisibility);
    private static native void nativeSetLineSymbol(long handle, long gridLevel, long lineSymbol);
    private static native void nativeSetTextSymbol(long handle, long gridLevel, long textSymbol);

    public CoreSymbol a(long gridLevel) {
        // gridLevel is passed unchanged; g() reports how many levels the native grid holds.
        return CoreSymbol.a(nativeGetLineSymbol(b(), gridLevel));
    }

    public void a(double labelOffset) {
        nativeSetLabelOffset(b(), labelOffset);
    }

    public void a(long gridLevel, CoreSymbol lineSymbol) {
        nativeSetLineSymbol(b(), gridLevel, (lineSymbol != null) ? lineSymbol.c() : 0);
    }

    public void a(GridLabelPosition labelPosition) {
        // A null labelPosition throws NullPointerException before reaching native code.
        nativeSetLabelPosition(b(), labelPosition.getValue());
    }

    public void a(boolean isVisible) {
        nativeSetIsVisible(b(), isVisible);
    }

    public long b() {
        return a;
    }

    public CoreSymbol b(long gridLevel) {
        return CoreSymbol.a(nativeGetTextSymbol(b(), gridLevel));
    }

    public void b(long gridLevel, CoreSymbol textSymbol) {
        nativeSetTextSymbol(b(), gridLevel, (textSymbol != null) ? textSymbol.c() : 0);
    }

    public void b(boolean labelVisibility) {
        nativeSetLabelVisibility(b(), labelVisibility);
    }

    public boolean c() {
        return nativeGetIsVisible(b());
    }

    public double d() {
        return nativeGetLabelOffset(b());
    }

    public GridLabelPosition e() {
        // Maps the native integer back through GridLabelPosition.fromValue.
        return GridLabelPosition.fromValue(nativeGetLabelPosition(b()));
    }

    public boolean f() {
        return nativeGetLabelVisibility(b());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // An Exception from the release is printed, not thrown, so super.finalize() still
            // runs.
            a();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGrid.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long g() {
        // The level count comes back as a long, matching the long gridLevel taken by the symbol
        // accessors.
        return nativeGetLevelCount(b());
    }

    private void a() {
        // Only the first caller passes compareAndSet; a handle of 0 skips nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (b() != 0) {
                nativeDestroy(b());
            }
            // Later calls then pass 0 instead of the released handle.
            a = 0;
        }
    }

  public long getHandle() {
    return b();
  }

  public boolean getIsVisible() {
    return c();
  }

  public double getLabelOffset() {
    return d();
  }

  public GridLabelPosition getLabelPosition() {
    return e();
  }

  public boolean getLabelVisibility() {
    return f();
  }

  public long getLevelCount() {
    return g();
  }

  public CoreSymbol getLineSymbol(long gridLevel) {
    return a(gridLevel);
  }

  public CoreSymbol getTextSymbol(long gridLevel) {
    return b(gridLevel);
  }

  public void setIsVisible(boolean isVisible) {
    a(isVisible);
  }

  public void setLabelOffset(double labelOffset) {
    a(labelOffset);
  }

  public void setLabelPosition(GridLabelPosition labelPosition) {
    a(labelPosition);
  }

  public void setLabelVisibility(boolean labelVisibility) {
    b(labelVisibility);
  }

  public void setLineSymbol(long gridLevel, CoreSymbol lineSymbol) {
    a(gridLevel, lineSymbol);
  }

  public void setTextSymbol(long gridLevel, CoreSymbol textSymbol) {
    b(gridLevel, textSymbol);
  }
}
