package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple marker scene symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSimpleMarkerSceneSymbol extends CoreMarkerSceneSymbol {
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetStyle(long handle, int simpleMarkerSceneSymbolStyle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleMarkerSceneSymbol fromHandle(long handle) {
    CoreSimpleMarkerSceneSymbol value = null;
    if (handle != 0) {
      value = new CoreSimpleMarkerSceneSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSimpleMarkerSceneSymbol() {
  }

  public SimpleMarkerSceneSymbolStyle getStyle() {
    return SimpleMarkerSceneSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public void setStyle(SimpleMarkerSceneSymbolStyle simpleMarkerSceneSymbolStyle) {
    nativeSetStyle(getHandle(), simpleMarkerSceneSymbolStyle.getValue());
  }

  private static native long nativeCreateWithStyle(int style, long color, double height, double width, double depth, int anchorPosition);

  public CoreSimpleMarkerSceneSymbol(SimpleMarkerSceneSymbolStyle style, CoreColor color, double height, double width, double depth, SceneSymbolAnchorPosition anchorPosition) {
    handle = nativeCreateWithStyle(style != null ? style.getValue() : -1, color != null ? color.getHandle() : 0, height, width, depth, anchorPosition != null ? anchorPosition.getValue() : -1);
  }

}
