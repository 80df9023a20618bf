/*
 * Wraps a native simple line symbol whose line style, marker style and marker placement are stored
 * natively as int codes and mapped to and from the Java enums on every get and set. Three public
 * constructors create a peer: one with defaults, one with a style, color and width, and one that
 * also takes markers. fromHandle adopts an existing peer through a private constructor.
 * toMultilayerSymbol returns a separate multilayer polyline wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple line symbol.
 */
public class CoreSimpleLineSymbol extends CoreLineSymbol {
  private static native int nativeGetMarkerPlacement(long handle);
  private static native int nativeGetMarkerStyle(long handle);
  private static native int nativeGetStyle(long handle);
  private static native long nativeToMultilayerSymbol(long handle);
  private static native long nativeCreate();
  private static native void nativeSetMarkerPlacement(long handle, int simpleLineSymbolMarkerPlacement);
  private static native void nativeSetMarkerStyle(long handle, int simpleLineSymbolMarkerStyle);
  private static native void nativeSetStyle(long handle, int simpleLineSymbolStyle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleLineSymbol fromHandle(long handle) {
    CoreSimpleLineSymbol value = null;
    if (handle != 0) {
      // The private constructor only stores the handle, whereas the public no-argument constructor
      // would first create another native symbol.
      value = new CoreSimpleLineSymbol(handle);
    }
    return value;
  }

  public SimpleLineSymbolMarkerPlacement getMarkerPlacement() {
    return SimpleLineSymbolMarkerPlacement.fromValue(nativeGetMarkerPlacement(getHandle()));
  }

  public SimpleLineSymbolMarkerStyle getMarkerStyle() {
    return SimpleLineSymbolMarkerStyle.fromValue(nativeGetMarkerStyle(getHandle()));
  }

  public SimpleLineSymbolStyle getStyle() {
    return SimpleLineSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public CoreMultilayerPolylineSymbol toMultilayerSymbol() {
    return CoreMultilayerPolylineSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
  }

  public CoreSimpleLineSymbol() {
    handle = nativeCreate();
  }

  private CoreSimpleLineSymbol(long handle) {
    this.handle = handle;
  }

  public void setMarkerPlacement(SimpleLineSymbolMarkerPlacement simpleLineSymbolMarkerPlacement) {
    // This setter and the two below require a non-null argument, because getValue is called on it
    // without a check.
    nativeSetMarkerPlacement(getHandle(), simpleLineSymbolMarkerPlacement.getValue());
  }

  public void setMarkerStyle(SimpleLineSymbolMarkerStyle simpleLineSymbolMarkerStyle) {
    nativeSetMarkerStyle(getHandle(), simpleLineSymbolMarkerStyle.getValue());
  }

  public void setStyle(SimpleLineSymbolStyle simpleLineSymbolStyle) {
    nativeSetStyle(getHandle(), simpleLineSymbolStyle.getValue());
  }

  private static native long nativeCreateWithStyle(int style, long color, float width);

  public CoreSimpleLineSymbol(SimpleLineSymbolStyle style, CoreColor color, float width) {
    // Follows the same null rules as the marker constructor below: a null style becomes -1 and a
    // null color becomes 0, while the width passes unchanged.
    handle = nativeCreateWithStyle(style != null ? style.getValue() : -1, color != null ? color.getHandle() : 0, width);
  }

  private static native long nativeCreateWithMarkers(int style, long color, float width, int markerStyle, int markerPlacement);

  public CoreSimpleLineSymbol(SimpleLineSymbolStyle style, CoreColor color, float width, SimpleLineSymbolMarkerStyle markerStyle, SimpleLineSymbolMarkerPlacement markerPlacement) {
    // Each null enum argument becomes -1 and a null color becomes 0. For example, passing null
    // only for markerPlacement sends -1 in the last position, and every other value passes through
    // as given.
    handle = nativeCreateWithMarkers(style != null ? style.getValue() : -1, color != null ? color.getHandle() : 0, width, markerStyle != null ? markerStyle.getValue() : -1, markerPlacement != null ? markerPlacement.getValue() : -1);
  }

}
