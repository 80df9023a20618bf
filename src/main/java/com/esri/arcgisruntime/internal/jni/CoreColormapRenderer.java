package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native colormap renderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreColormapRenderer extends CoreRasterRenderer {
  private static native long nativeCreate(long colormap);
  private static native long nativeGetColormap(long handle);
  private static native long nativeCreateWithVector(long vector);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreColormapRenderer fromHandle(long handle) {
    CoreColormapRenderer value = null;
    if (handle != 0) {
      value = new CoreColormapRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreColormapRenderer() {
  }

  public CoreColormapRenderer(CoreColormap colormap) {
    handle = nativeCreate(colormap != null ? colormap.getHandle() : 0);
  }

  public CoreColormap getColormap() {
    return CoreColormap.fromHandle(nativeGetColormap(getHandle()));
  }

  public CoreColormapRenderer(CoreVector vector) {
    handle = nativeCreateWithVector(vector != null ? vector.getHandle() : 0);
  }
}
