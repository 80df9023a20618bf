package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native portal item. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePortalItem extends CoreItem implements LoadableItem {
  private static native long nativeGetPortal(long handle);
  private static native void nativeSetTitle(long handle, String value);
  private static native void nativeSetDescription(long handle, String value);
  private static native void nativeSetSnippet(long handle, String value);
  private static native void nativeSetTags(long handle, long vector);
  private static native long nativeCreate(long portal, String value);
  private static native long nativeCreate(String value, long portal);
  private static native void nativeUpdateDescription(long handle, String value);
  private static native void nativeUpdateSnippet(long handle, String value);
  private static native boolean nativeIsCommentsEnabled(long handle);
  private static native float nativeGetAverageRating(long handle);
  private static native int nativeGetCommentCount(long handle);
  private static native String nativeGetAccessAndUseConstraintsHtml(long handle);
  private static native int nativeGetAccess(long handle);
  private static native String nativeGetCulture(long handle);
  private static native String nativeGetFolderId(long handle);
  private static native String nativeGetGuid(long handle);
  private static native String nativeGetOwner(long handle);
  private static native int nativeGetRatingCount(long handle);
  private static native String nativeGetServiceUrl(long handle);
  private static native long nativeGetSize(long handle);
  private static native long nativeGetThumbnail(long handle);
  private static native int nativeGetType(long handle);
  private static native String nativeGetTypeName(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native int nativeGetViewCount(long handle);
  private static native void nativeSetAccess(long handle, int portalAccess);
  private static native void nativeSetAccessAndUseConstraintsHtml(long handle, String value);
  private static native String nativeToJson(long handle);
  private static native long nativeCreate(long portal, int portalItemType);
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePortalItem fromHandle(long handle) {
    CorePortalItem value = null;
    if (handle != 0) {
      value = new CorePortalItem();
      value.handle = handle;
    }
    return value;
  }

  protected CorePortalItem() {
  }

  public CorePortal getPortal() {
    return CorePortal.fromHandle(nativeGetPortal(getHandle()));
  }

  public void setTitle(String value) {
    nativeSetTitle(getHandle(), value);
  }

  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  public void setSnippet(String value) {
    nativeSetSnippet(getHandle(), value);
  }

  public void setTags(CoreVector vector) {
    nativeSetTags(getHandle(), vector != null ? vector.getHandle() : 0);
  }

  public CorePortalItem(CorePortal portal, String value) {
    handle = nativeCreate(portal != null ? portal.getHandle() : 0, value);
  }

  public CorePortalItem(String value, CorePortal portal) {
    handle = nativeCreate(value, portal != null ? portal.getHandle() : 0);
  }

  public void updateDescription(String value) {
    nativeUpdateDescription(getHandle(), value);
  }

  public void updateSnippet(String value) {
    nativeUpdateSnippet(getHandle(), value);
  }

  public boolean isCommentsEnabled() {
    return nativeIsCommentsEnabled(getHandle());
  }

  public float getAverageRating() {
    return nativeGetAverageRating(getHandle());
  }

  public int getCommentCount() {
    return nativeGetCommentCount(getHandle());
  }

  public String getAccessAndUseConstraintsHtml() {
    return nativeGetAccessAndUseConstraintsHtml(getHandle());
  }

  public PortalAccess getAccess() {
    return PortalAccess.fromValue(nativeGetAccess(getHandle()));
  }

  public String getCulture() {
    return nativeGetCulture(getHandle());
  }

  public String getFolderId() {
    return nativeGetFolderId(getHandle());
  }

  public String getGuid() {
    return nativeGetGuid(getHandle());
  }

  public String getOwner() {
    return nativeGetOwner(getHandle());
  }

  public int getRatingCount() {
    return nativeGetRatingCount(getHandle());
  }

  public String getServiceUrl() {
    return nativeGetServiceUrl(getHandle());
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public CoreLoadableImage getThumbnail() {
    return CoreLoadableImage.fromHandle(nativeGetThumbnail(getHandle()));
  }

  public PortalItemType getType() {
    return PortalItemType.fromValue(nativeGetType(getHandle()));
  }

  public String getTypeName() {
    return nativeGetTypeName(getHandle());
  }

  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
  }

  public int getViewCount() {
    return nativeGetViewCount(getHandle());
  }

  public void setAccess(PortalAccess portalAccess) {
    nativeSetAccess(getHandle(), portalAccess.getValue());
  }

  public void setAccessAndUseConstraintsHtml(String value) {
    nativeSetAccessAndUseConstraintsHtml(getHandle(), value);
  }

  public String toJson() {
    return nativeToJson(getHandle());
  }

  public CorePortalItem(CorePortal portal, PortalItemType portalItemType) {
    handle = nativeCreate(portal != null ? portal.getHandle() : 0, portalItemType.getValue());
  }

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  public void setOwner(String value) {
    nativeSetOwner(getHandle(), value);
  }

  public void setFolderId(String value) {
    nativeSetFolderId(getHandle(), value);
  }

  private static native void nativeSetOwner(long handle, String value);

  private static native void nativeSetFolderId(long handle, String value);
}
