/*
 * Wraps a native popup element that holds a list of media items along with a title and a
 * description. Text is written as Java strings but read back as UTF-8 byte arrays, which getTitle
 * and getDescription decode, returning null when native code returns no bytes. The public
 * constructor creates a new native element from a CoreArray of media, while fromPointer wraps one
 * that already exists. The media are read back as a CoreVector.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreMediaPopupElement extends CorePopupElement
{
  private static native long nativeCreateWithPopupMedia(long paramLong);

  private static native byte[] nativeGetDescription(long paramLong);

  private static native void nativeSetDescription(long paramLong, String paramString);

  private static native long nativeGetMedia(long paramLong);

  private static native byte[] nativeGetTitle(long paramLong);

  private static native void nativeSetTitle(long paramLong, String paramString);

  public void setDescription(String paramString)
  {
    nativeSetDescription(getHandle(), paramString);
  }

  public void setTitle(String paramString) {
    nativeSetTitle(getHandle(), paramString);
  }

  public String getDescription() {
    // A null array becomes a null string, and a decoding failure becomes ArcGISRuntimeException;
    // getTitle follows the same pattern.
    byte[] arrayOfByte = nativeGetDescription(getHandle());
    String str = null;
    if (arrayOfByte != null) {
      try {
        str = new String(arrayOfByte, "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        // The user-defined failure code is used, and the encoding exception is passed along to the
        // new exception.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE
          .getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, localUnsupportedEncodingException);
      }
    }

    return str;
  }

  public CoreVector getMedia() {
    // Media are read back as a CoreVector, even though the constructor takes them as a CoreArray.
    return CoreVector.fromPointer(nativeGetMedia(getHandle()));
  }

  public String getTitle() {
    byte[] arrayOfByte = nativeGetTitle(getHandle());
    String str = null;
    if (arrayOfByte != null) {
      try {
        str = new String(arrayOfByte, "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE
          .getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, localUnsupportedEncodingException);
      }
    }

    return str;
  }

  // Wraps a native handle, releasing any handle the new instance already held.
  public static CoreMediaPopupElement fromPointer(long paramLong) {
    // A zero pointer returns null instead of a wrapper.
    if (paramLong != 0L) {
      CoreMediaPopupElement localCoreMediaPopupElement;
      localCoreMediaPopupElement = new CoreMediaPopupElement();
      long previousHandle = localCoreMediaPopupElement.handle;
      if (previousHandle != 0L) {
        CorePopupElement.nativeDestroy(previousHandle);
      }
      localCoreMediaPopupElement.handle = paramLong;
      return localCoreMediaPopupElement;
    }
    return null;
  }

  private CoreMediaPopupElement() {
  }

  public CoreMediaPopupElement(CoreArray paramCoreArray) {
    // A null array is sent as handle zero. The handle returned by nativeCreateWithPopupMedia
    // becomes this element's handle.
    this.handle = nativeCreateWithPopupMedia(paramCoreArray != null ? paramCoreArray.getHandle() : 0L);
  }
}
