package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

/**
 *
 * CoreKMLNetworkLink is a node in the KML hierarchy that refers to KML content by URI.
 *
 */
public class CoreKMLNetworkLink extends CoreKMLNode {

  private CoreKMLNetworkLink() {
  }

  /**
   *
   * CoreKMLNetworkLink overload constructor
   *
   * @param uri java.lang.String
   */
  public CoreKMLNetworkLink(String uri) {
    // The URI is passed in as a Java String, while getURI reads it back as UTF-8 bytes.
    this.handle = CoreKMLNetworkLink.nativeCreateWithURI(uri);
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLNetworkLink, or null if the handle is 0
   */
  public static CoreKMLNetworkLink fromHandle(long handle) {
    CoreKMLNetworkLink ret = null;
    if (handle != 0) {
      ret = new CoreKMLNetworkLink();
      // A handle left by the parent constructor is destroyed through CoreKMLNode before the given
      // handle is installed, so it is not leaked.
      if (ret.handle != 0) {
        CoreKMLNode.nativeDestroy(ret.handle);
      }

      ret.handle = handle;
    }

    return ret;
  }

  /**
   *
   * nativeCreateWithURI - native method to call the constructor with given uri
   *
   * @param uri
   * @return long
   */
  private static native long nativeCreateWithURI(String uri);

  /**
   *
   * nativeGetCanFlyToNode - native method to indicate if a network link can fly to a node
   *
   * @param handle
   * @return boolean
   */
  private static native boolean nativeGetCanFlyToNode(long handle);

  /**
   *
   * nativeGetChildNodes - native method to get the child nodes
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetChildNodes(long handle);

  /**
   *
   * nativeGetHasRefreshVisibility - native method to indicate if the network link has refresh visibility
   *
   * @param handle
   * @return boolean
   */
  private static native boolean nativeGetHasRefreshVisibility(long handle);

  /**
   *
   * nativeGetIsOpen - native method to indicate the state of network link
   *
   * @param handle
   * @return boolean : returns true if the state of network link is open
   */
  private static native boolean nativeGetIsOpen(long handle);

  /**
   *
   * nativeGetIsPartiallyVisible - native method to indicate if network link is partially visible
   *
   * @param handle
   * @return boolean
   */
  private static native boolean nativeGetIsPartiallyVisible(long handle);

  /**
   *
   * nativeGetListItemType - native method to get the list item type
   *
   * @param handle
   * @return int
   */
  private static native int nativeGetListItemType(long handle);

  /**
   *
   * nativeGetRefreshInterval - native method to get the refresh interval
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetRefreshInterval(long handle);

  /**
   *
   * nativeGetRefreshMode - native method to get the refresh mode
   *
   * @param handle
   * @return int
   */
  private static native int nativeGetRefreshMode(long handle);

  /**
   *
   * nativeGetURI - native method to get the URI
   *
   * @param handle
   * @return byte[]
   */
  private static native byte[] nativeGetURI(long handle);

  /**
   *
   * nativeGetViewRefreshMode - native method to get view refresh mode
   *
   * @param handle
   * @return int
   */
  private static native int nativeGetViewRefreshMode(long handle);

  /**
   *
   * nativeGetViewRefreshTime - native method to get view refresh time
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetViewRefreshTime(long handle);

  /**
   *
   * nativeRefresh - native method to refresh the network link
   *
   * @param handle
   */
  private static native void nativeRefresh(long handle);

  /**
   *
   * nativeSetCanFlyToNode - native method to set whether the network link can fly to a node
   *
   * @param handle long
   * @param canFlyToNode boolean
   */
  private static native void nativeSetCanFlyToNode(long handle, boolean canFlyToNode);

  /**
   *
   * nativeSetHasRefreshVisibility to set has refresh visibility
   *
   * @param handle long
   * @param hasRefreshVisibility boolean
   */
  private static native void nativeSetHasRefreshVisibility(long handle, boolean hasRefreshVisibility);

  /**
   *
   * nativeSetIsOpen - set the open state of the network link
   *
   * @param handle long
   * @param isOpen boolean
   */
  private static native void nativeSetIsOpen(long handle, boolean isOpen);

  /**
   *
   * nativeSetListItemType - to set the list item type
   *
   * @param handle long
   * @param listItemType int
   */
  private static native void nativeSetListItemType(long handle, int listItemType);

  /***
   *
   * nativeSetRefreshInterval set the refresh interval
   *
   * @param handle long
   * @param refreshInterval long
   */
  private static native void nativeSetRefreshInterval(long handle, long refreshInterval);

  /**
   *
   * nativeSetRefreshMode sets the refresh mode for the network link
   *
   * @param handle long
   * @param refreshMode int
   */
  private static native void nativeSetRefreshMode(long handle, int refreshMode);

  /**
   *
   * nativeSetURI sets the URI for the network link
   *
   * @param handle long
   * @param uri String
   */
  private static native void nativeSetURI(long handle, String uri);

  /**
   *
   * nativeSetViewRefreshMode to set the view refresh mode for the network link
   *
   * @param handle long
   * @param viewRefreshMode int
   */
  private static native void nativeSetViewRefreshMode(long handle, int viewRefreshMode);

  /**
   *
   * nativeSetViewRefreshTime sets the view refresh time for the network link
   *
   * @param handle long
   * @param viewRefreshTime long
   */
  private static native void nativeSetViewRefreshTime(long handle, long viewRefreshTime);

  /**
   *
   * canFlyToNode: returns true if the network link can fly to its node
   *
   * @return boolean
   */
  public boolean canFlyToNode() {
    // Like the other getters, this reads native state on every call. This wrapper caches no value,
    // so results reflect changes made natively, such as after refresh.
    return nativeGetCanFlyToNode(getHandle());
  }

  /**
   *
   * getChildNodes: specifies the child nodes of the current network link
   *
   * @return CoreArray of the child nodes
   */
  public CoreArray getChildNodes() {
    // Each call builds a new CoreArray wrapper around the returned handle.
    return CoreArray.fromHandle(nativeGetChildNodes(getHandle()));
  }

  /**
   *
   * hasRefreshVisibility: returns true if the network link has refresh visibility
   *
   * @return boolean
   */
  public boolean hasRefreshVisibility() {
    return nativeGetHasRefreshVisibility(getHandle());
  }

  /**
   *
   * isOpen: returns true if the network link is open
   *
   * @return boolean
   */
  public boolean isOpen() {
    return nativeGetIsOpen(getHandle());
  }

  /**
   *
   * isPartiallyVisible: returns true if the network link is partially visible
   *
   * @return boolean
   */
  public boolean isPartiallyVisible() {
    return nativeGetIsPartiallyVisible(getHandle());
  }

  /**
   *
   * getListItemType: Method to get List Item Type
   *
   * @return KmlListItemType
   */
  public KmlListItemType getListItemType() {
    // Maps the native int code back to a KmlListItemType.
    return KmlListItemType.fromValue(nativeGetListItemType(getHandle()));
  }

  /**
   *
   * getRefreshInterval: Method to get the refresh interval
   *
   * @return long
   */
  public long getRefreshInterval() {
    return nativeGetRefreshInterval(getHandle());
  }

  /**
   * getRefreshMode: Method to get Refresh Mode
   *
   * @return KmlRefreshMode
   */
  public KmlRefreshMode getRefreshMode() {
    return KmlRefreshMode.fromValue(nativeGetRefreshMode(getHandle()));
  }

  /**
   * getURI: method to get URI
   *
   * @return java.lang.String, or null if there is none
   */
  public String getURI() {
    String ret = null;
    // Null bytes give a null result, not an empty string.
    byte[] bytes = nativeGetURI(getHandle());
    if (null != bytes) {
      try {
        ret = new String(bytes, "UTF-8");
      } catch (UnsupportedEncodingException e) { // Should never happen
        // Every Java platform must support UTF-8. Wrapping keeps the checked exception out of this
        // method's signature.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }

    return ret;
  }

  /**
   *
   * getViewRefreshMode: the Method to get View Refresh Mode
   *
   * @return KmlViewRefreshMode
   */
  public KmlViewRefreshMode getViewRefreshMode() {
    return KmlViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
  }

  /**
   *
   * getViewRefreshTime: Method to get View Refresh Time
   *
   * @return long
   */
  public long getViewRefreshTime() {
    return nativeGetViewRefreshTime(getHandle());
  }

  /**
   *
   * refresh to refresh the KML network link
   *
   */
  public void refresh() {
    // The refresh is done entirely by native code. This wrapper holds no state that needs
    // updating.
    nativeRefresh(getHandle());
  }

  /**
   *
   * setListItemType: method to set List Item Type
   *
   * @param listItemType KmlListItemType
   */
  public void setListItemType(KmlListItemType listItemType) {
    // A null listItemType throws NullPointerException before the native call.
    nativeSetListItemType(getHandle(), listItemType.getValue());
  }

  /**
   *
   * setRefreshMode: sets the refresh mode
   *
   * @param refreshMode KmlRefreshMode
   */
  public void setRefreshMode(KmlRefreshMode refreshMode) {
    // A null refreshMode throws NullPointerException before the native call.
    nativeSetRefreshMode(getHandle(), refreshMode.getValue());
  }

  /**
   *
   * setViewRefreshMode: Method to set view refresh mode
   *
   * @param viewRefreshMode KmlViewRefreshMode
   */
  public void setViewRefreshMode(KmlViewRefreshMode viewRefreshMode) {
    // A null viewRefreshMode throws NullPointerException before the native call.
    nativeSetViewRefreshMode(getHandle(), viewRefreshMode.getValue());
  }

  /**
   * setRefreshInterval to set the refresh interval
   *
   * @param refreshInterval long
   */
  public void setRefreshInterval(long refreshInterval) {
    // The interval is forwarded as given. No range check is made here.
    nativeSetRefreshInterval(getHandle(), refreshInterval);
  }

  /**
   * setCanFlyToNode to set the network link fly to node
   *
   * @param canFlyToNode boolean
   */
  public void setCanFlyToNode(boolean canFlyToNode) {
    nativeSetCanFlyToNode(getHandle(), canFlyToNode);
  }

  /**
   *
   * setViewRefreshTime to set the view refresh time
   *
   * @param viewRefreshTime long
   */
  public void setViewRefreshTime(long viewRefreshTime) {
    // The time is forwarded as given. No range check is made here.
    nativeSetViewRefreshTime(getHandle(), viewRefreshTime);
  }

  /**
   *
   * setHasRefreshVisibility to set the refresh visibility
   *
   * @param hasRefreshVisibility boolean
   */
  public void setHasRefreshVisibility(boolean hasRefreshVisibility) {
    nativeSetHasRefreshVisibility(getHandle(), hasRefreshVisibility);
  }

  /**
   *
   * setOpen to set the open/closed state of the network link
   *
   * @param isOpen boolean
   */
  public void setOpen(boolean isOpen) {
    nativeSetIsOpen(getHandle(), isOpen);
  }

  /**
   *
   * setURI to set the URI
   *
   * @param uri String
   */
  public void setURI(String uri) {
    // The uri, including null, is forwarded unchanged to native code. Nothing is checked here.
    nativeSetURI(getHandle(), uri);
  }
}
