package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gissublayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISSublayer extends CoreLayerContent implements Cloneable {
  private static native long nativeGetRenderer(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISSublayer fromHandle(long handle) {
    CoreArcGISSublayer value = null;
    if (handle != 0) {
      value = new CoreArcGISSublayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISSublayer() {
  }

  public CoreRenderer getRenderer() {
    return CoreRenderer.fromHandle(nativeGetRenderer(getHandle()));
  }

  private static native long nativeClone(long handle);

  /**
   * A copy of this peer (same class) holding a clone of the native object, or null when the
   * native side gives none.
   */
  @Override
  public CoreArcGISSublayer clone() {
    long cloned = nativeClone(getHandle());
    if (cloned == 0) {
      return null;
    }
    try {
      CoreArcGISSublayer copy = (CoreArcGISSublayer) super.clone();
      copy.handle = cloned;
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
