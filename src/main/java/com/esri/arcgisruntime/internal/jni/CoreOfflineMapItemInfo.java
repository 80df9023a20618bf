/*
 * Wraps a native offline map item record, with its title, description, snippet, terms of use,
 * access information, tags and thumbnail, by holding the native pointer in nativeHandle. Each
 * accessor passes that handle to a static native method. String getters decode the returned bytes
 * as UTF-8, and object getters hand returned pointers to the target class's fromPointer. The
 * public constructor allocates a new native object, while fromPointer adopts an existing pointer
 * instead. The native object is freed at most once, when finalize runs dispose, which then sets
 * the handle to zero.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapItemInfo {

  /**
   * Flips to true on the first dispose, so a later call skips nativeDestroy and never frees the
   * same pointer twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean();
  /**
   * Raw native pointer passed to every native call; dispose resets it to zero and fromPointer
   * overwrites it after construction.
   */
  public long nativeHandle;

  static {
    // Runs once when the class loads, before the constructor or any native method here can be
    // reached.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreOfflineMapItemInfo() {
    // This instance owns the freshly created native object and frees it in dispose.
    long handle = nativeCreate();
    nativeHandle = handle;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long nativeHandle);

  private static native byte[] nativeGetAccessInformation(long nativeHandle);

  private static native byte[] nativeGetDescription(long nativeHandle);

  private static native byte[] nativeGetSnippet(long nativeHandle);

  private static native long nativeGetTags(long nativeHandle);

  private static native byte[] nativeGetTermsOfUse(long nativeHandle);

  private static native long nativeGetThumbnail(long nativeHandle);

  private static native byte[] nativeGetTitle(long nativeHandle);

  private static native void nativeSetAccessInformation(long receiver, java.lang.String value);

  private static native void nativeSetDescription(long receiver, java.lang.String value);

  private static native void nativeSetSnippet(long receiver, java.lang.String value);

  private static native void nativeSetTermsOfUse(long receiver, java.lang.String value);

  private static native void nativeSetThumbnail(long receiver, long value);

  private static native void nativeSetTitle(long receiver, java.lang.String value);

  public static CoreOfflineMapItemInfo fromPointer(long nativeHandle) {
    CoreOfflineMapItemInfo result = null;
    // A zero pointer yields null rather than a wrapper, so fromPointer(0) returns null and callers
    // must check for it.
    if (nativeHandle != 0) {
      result = new CoreOfflineMapItemInfo();
      // The no-argument constructor has already called nativeCreate, so that unused native object
      // is destroyed here; without this step it would never be freed once its handle is
      // overwritten.
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      // The wrapper now frees this pointer in dispose, so handing the same pointer to two wrappers
      // would destroy it twice.
      result.nativeHandle = nativeHandle;
    }
    return result;
  }

  public void setAccessInformation(java.lang.String value) {
    nativeSetAccessInformation(getNativeHandle(), value);
  }

  public java.lang.String getAccessInformation() {
    // A null byte array from native becomes a null string; otherwise the bytes are decoded as
    // UTF-8, and an encoding failure is rethrown as ArcGISRuntimeException with the
    // COMMONUSERDEFINEDFAILURE code and the original cause.
    byte[] byteArr = nativeGetAccessInformation(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public void setDescription(java.lang.String value) {
    nativeSetDescription(getNativeHandle(), value);
  }

  public java.lang.String getDescription() {
    // Same decoding as getAccessInformation: null bytes give null, other bytes are read as UTF-8.
    byte[] byteArr = nativeGetDescription(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public void setSnippet(java.lang.String value) {
    nativeSetSnippet(getNativeHandle(), value);
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  public void setTermsOfUse(java.lang.String value) {
    nativeSetTermsOfUse(getNativeHandle(), value);
  }

  public java.lang.String getSnippet() {
    // Same null-or-UTF-8 decoding as the other string getters.
    byte[] byteArr = nativeGetSnippet(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public void setTitle(java.lang.String value) {
    nativeSetTitle(getNativeHandle(), value);
  }

  public CoreVector getTags() {
    long result = nativeGetTags(getNativeHandle());
    // The returned pointer goes to CoreVector.fromPointer, which decides how a zero pointer is
    // handled.
    return CoreVector.fromPointer(result);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapItemInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void dispose() {
    // compareAndSet lets only one caller through, so nativeDestroy runs at most once even if
    // dispose is entered from two threads.
    if (mDisposed.compareAndSet(false, true)) {
      if (getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }
      // Zeroing the handle after freeing means the object's freed pointer is no longer kept in the
      // field.
      nativeHandle = 0;
    }
  }

  public java.lang.String getTermsOfUse() {
    byte[] byteArr = nativeGetTermsOfUse(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public CoreImage getThumbnail() {
    long result = nativeGetThumbnail(getNativeHandle());
    // The pointer is wrapped through CoreImage.fromPointer.
    return CoreImage.fromPointer(result);
  }

  public java.lang.String getTitle() {
    byte[] byteArr = nativeGetTitle(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public void setThumbnail(CoreImage value) {
    // A null image is sent as pointer zero; otherwise the image's own handle is passed.
    long object = 0;
    if (value != null) {
      object = value.getNativeHandle();
    }
    nativeSetThumbnail(getNativeHandle(), object);
  }

}
