/*
 * Adds container behaviour to CoreKMLNode: the child node list, the open flag, partial visibility
 * and the list item type. Each value is read or written through static native calls keyed by the
 * inherited getHandle. The short-named methods D, E, F, G, a and c only delegate to the matching
 * getters and setters.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreKMLContainer extends CoreKMLNode {
  private static native long nativeGetChildNodes(long j);

  private static native boolean nativeGetIsOpen(long j);

  private static native boolean nativeGetIsPartiallyVisible(long j);

  private static native int nativeGetListItemType(long j);

  private static native void nativeSetIsOpen(long j, boolean z);

  private static native void nativeSetListItemType(long j, int i);

  public CoreVector getChildNodes() {
    // Each call wraps the native child list handle in a new CoreVector through createFromHandle.
    return CoreVector.createFromHandle(nativeGetChildNodes(getHandle()));
  }

  public boolean isOpen() {
    return nativeGetIsOpen(getHandle());
  }

  public boolean isPartiallyVisible() {
    // The partial-visibility state is read from native code and has no setter here.
    return nativeGetIsPartiallyVisible(getHandle());
  }

  public KmlListItemType getListItemType() {
    // The integer from native code is mapped to KmlListItemType with fromValue.
    return KmlListItemType.fromValue(nativeGetListItemType(getHandle()));
  }

  public void setListItemType(KmlListItemType listItemType) {
    // listItemType must not be null, since getValue is called on it before the native call.
    nativeSetListItemType(getHandle(), listItemType.getValue());
  }

  public void setIsOpen(boolean isOpen) {
    nativeSetIsOpen(getHandle(), isOpen);
  }

  public CoreVector D() {
    return getChildNodes();
  }

  public boolean E() {
    return isOpen();
  }

  public boolean F() {
    return isPartiallyVisible();
  }

  public KmlListItemType G() {
    return getListItemType();
  }

  public void a(KmlListItemType listItemType) {
    setListItemType(listItemType);
  }

  public void c(boolean isOpen) {
    setIsOpen(isOpen);
  }
}
