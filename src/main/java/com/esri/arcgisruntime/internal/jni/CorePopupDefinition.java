/*
 * Wraps a native popup definition behind a long handle and exposes its properties to Java. Getters
 * call a native function with the handle and convert the result: text arrives as UTF-8 bytes and
 * becomes a String, and other objects arrive as handles and are wrapped in another Core wrapper.
 * Setters pass their values straight through. An instance either allocates its own native object
 * in the constructor or adopts an existing handle through wrapHandle and the from* factories. Each
 * wrapper owns its handle and releases it once, through dispose, when it is finalized. getValue
 * caches the native instance id the first time it is asked for.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupDefinition implements LongProvider {

  /**
   * Native object handle, where 0 means no object is held, for example after dispose has run; the
   * field is public and is reassigned by wrapHandle.
   */
  public long handle;
  private static native byte[] nativeGetDescription(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native long nativeGetRelatedFeaturesDefinition(long handle);
  private static native long nativeGetFields(long handle);
  private static native long nativeGetElements(long handle);
  private static native long nativeGetExpressions(long handle);
  private static native long nativeGetMedia(long handle);
  private static native boolean nativeGetShowAttachments(long handle);
  private static native boolean nativeGetShowEditSummary(long handle);
  private static native boolean nativeGetShowRelatedRecords(long handle);
  private static native boolean nativeGetAllowEdit(long handle);
  private static native boolean nativeGetAllowDelete(long handle);
  private static native boolean nativeGetAllowEditGeometry(long handle);
  private static native long nativeGetInstanceId(long handle);
  public static native void nativeDestroy(long handle);
  private static native long nativeFromGeoElement(long geoElement);
  private static native long nativeFromPopupSource(long geoElement);
  private static native void nativeSetDescription(long handle, String description);
  private static native void nativeSetTitle(long handle, String title);
  private static native void nativeSetRelatedFeaturesDefinition(long handle, long relatedFeaturesDefinition);
  private static native void nativeSetShowAttachments(long handle, boolean showAttachments);
  private static native void nativeSetShowEditSummary(long handle, boolean showEditSummary);
  private static native void nativeSetShowRelatedRecords(long handle, boolean showRelatedRecords);
  private static native void nativeSetAllowEdit(long handle, boolean allowEdit);
  private static native void nativeSetAllowDelete(long handle, boolean allowDelete);
  private static native void nativeSetAllowEditGeometry(long handle, boolean allowEditGeometry);
  private static native long nativeCreate();
  /**
   * Guards dispose so that nativeDestroy runs at most once, even when dispose is reached from more
   * than one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Instance id cached by getValue; it stays null until first requested and is volatile so a value
   * stored by one thread is visible to others.
   */
  private volatile Long mInstanceId;

  static {
    // Runs once when the class is initialized, so the runtime environment is set up before any
    // native method of this class can be called.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CorePopupDefinition() {
    // Allocates a fresh native popup definition that this wrapper owns.
    handle = nativeCreate();
  }

  public static CorePopupDefinition wrapHandle(long handle) {
    CorePopupDefinition geoElement;
    // A zero handle yields null instead of a wrapper, so callers of the from* factories must check
    // for null.
    if (handle != 0) {
      geoElement = new CorePopupDefinition();
      long oldHandle = geoElement.handle;
      // The constructor has already allocated a native object; it is destroyed here because the
      // wrapper is about to hold another handle, and nothing else would release it.
      if (oldHandle != 0) {
        CorePopupDefinition.nativeDestroy(oldHandle);
      }
      // From here the wrapper owns the given handle and destroys it when finalized, so the same
      // handle must not be wrapped by two wrappers.
      geoElement.handle = handle;

    } else {
      geoElement = null;
    }
    return geoElement;
  }

  public static CorePopupDefinition fromGeoElement(CoreElement geoElement) {
    // A null element is sent to native code as handle 0, and a 0 result comes back from wrapHandle
    // as null.
    return wrapHandle(nativeFromGeoElement(geoElement != null ? geoElement.getHandle() : 0));
  }

  private void dispose() {
    // compareAndSet lets only the first caller through, so a second dispose or finalize does
    // nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupDefinition.nativeDestroy(getHandle());
      }
      // Zeroing the handle marks the wrapper as released; any later getter would pass 0 to native
      // code.
      handle = 0;
    }
  }

  public static CorePopupDefinition fromPopupSource(CoreElement source) {
    return wrapHandle(nativeFromPopupSource(source != null ? source.getHandle() : 0));
  }

  public String getDescription() {
    String _String;
    // The native side returns the text as UTF-8 bytes, and a null array is passed on as a null
    // String.
    byte[] byteArray = nativeGetDescription(getHandle());
    if (byteArray != null) {
      try {
        _String = new String(byteArray, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is a charset every Java platform must support, so this path should not be reached;
        // if it is, the failure becomes a runtime exception with the user-defined-failure error
        // code.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    } else {
      _String = null;
    }
    return _String;
  }

  public String getTitle() {
    String _String;
    // Decoded the same way as getDescription: UTF-8 bytes become a String and a null array becomes
    // null.
    byte[] byteArray = nativeGetTitle(getHandle());
    if (byteArray != null) {
      try {
        _String = new String(byteArray, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    } else {
      _String = null;
    }
    return _String;
  }

  public CorePopupRelatedFeaturesDefinition  getRelatedFeaturesDefinition() {
    // Each call wraps the handle returned by native code in a new Java object rather than
    // returning a cached one.
    return CorePopupRelatedFeaturesDefinition.fromHandle( nativeGetRelatedFeaturesDefinition(getHandle()) );
  }

  public CoreVector getFields() {
    // The collection comes back as a CoreVector built from the native handle; getElements,
    // getExpressions and getMedia follow the same pattern.
    return CoreVector.fromHandle( nativeGetFields(getHandle()) );
  }

  public CoreVector getElements() {
    return CoreVector.fromHandle( nativeGetElements(getHandle()) );
  }

  public CoreVector getExpressions() {
    return CoreVector.fromHandle( nativeGetExpressions(getHandle()) );
  }

  public CoreVector getMedia() {
    return CoreVector.fromHandle( nativeGetMedia(getHandle()) );
  }

  public boolean getShowAttachments() {
    return nativeGetShowAttachments(getHandle());
  }

  public boolean getShowEditSummary() {
    return nativeGetShowEditSummary(getHandle());
  }

  public boolean getShowRelatedRecords() {
    return nativeGetShowRelatedRecords(getHandle());
  }

  public boolean getAllowEdit() {
    return nativeGetAllowEdit(getHandle());
  }

  public boolean getAllowDelete() {
    return nativeGetAllowDelete(getHandle());
  }

  public boolean getAllowEditGeometry() {
    return nativeGetAllowEditGeometry(getHandle());
  }

  /**
   * @return the long handle associated to this object
   */
  public long getHandle()
  {
    return handle;
  }

  @Override
  public void finalize() throws Throwable {
    // Exceptions from dispose are printed to standard error instead of propagating, and
    // super.finalize still runs in the finally block.
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns an object uniquely identifying this instance.
   */
  @Override
  public Long getValue() {
    // The native id is looked up only while the cache is empty; once stored, later calls return
    // the cached Long without a native call.
    if (mInstanceId == null) mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    return mInstanceId;
  }

  /**
   * Sets the description. 
   * @param description to set
   */
  public void setDescription(String description) {
    // The Java String goes to native code directly, unlike the getters, which receive UTF-8 bytes.
    nativeSetDescription(getHandle(), description);
  }

  /**
   * Sets the title. 
   * @param title to set
   */
  public void setTitle(String title) {
    nativeSetTitle(getHandle(), title);
  }

  /**
   * Sets the related features definition.
   * @param relatedFeaturesDefinition to set
   */
  public void setRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition relatedFeaturesDefinition) {
    // The local named handle shadows the field, so this object's own handle is read through
    // getHandle(); a null definition is sent as 0, and otherwise the other wrapper's current
    // handle is passed.
    long handle = 0;
    if ( relatedFeaturesDefinition != null ) {
      handle = relatedFeaturesDefinition.getHandle();
    }
    nativeSetRelatedFeaturesDefinition(getHandle(), handle);
  }

  /**
   * Sets whether to show attachments.
   * @param showAttachments to set
   */
  public void setShowAttachments(boolean showAttachments) {
    nativeSetShowAttachments(getHandle(), showAttachments);
  }

  /**
   * Sets whether to show edit summary.
   * @param showEditSummary to set
   */
  public void setShowEditSummary(boolean showEditSummary) {
    nativeSetShowEditSummary(getHandle(), showEditSummary);
  }

  /**
   * Sets whether to show related records.
   * @param showRelatedRecords to set
   */
  public void setShowRelatedRecords(boolean showRelatedRecords) {
    nativeSetShowRelatedRecords(getHandle(), showRelatedRecords);
  }

  /**
   * Sets whether to allow edit.
   * @param allowsEdit to set
   */
  public void setAllowEdit(boolean allowsEdit) {
    nativeSetAllowEdit(getHandle(), allowsEdit);
  }

  /**
   * Sets whether to allow delete.
   * @param allowsDelete to set
   */
  public void setAllowDelete(boolean allowsDelete) {
    nativeSetAllowDelete(getHandle(), allowsDelete);
  }

  /**
   * Sets whether to allow edit geometry.
   * @param allowsEditGeometry to set
   */
  public void setAllowEditGeometry(boolean allowsEditGeometry) {
    nativeSetAllowEditGeometry(getHandle(), allowsEditGeometry);
  }

  public static CorePopupDefinition a(long handle) {
    // Delegates to wrapHandle, so it has the same null result for zero and takes ownership of the
    // handle in the same way.
    return wrapHandle(handle);
  }

  public long j() {
    // Returns the current handle, which is 0 after dispose.
    return getHandle();
  }
}
