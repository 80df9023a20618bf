package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreTextPopupElement extends CorePopupElement {

  private CoreTextPopupElement() {
  }

  /**
   * Creates an instance of CoreTextPopupElement.
   *
   * @param text A String that represents the contents of the text element.
   */
  public CoreTextPopupElement(String text) {
    handle = nativeCreateWithText(text);
  }

  /**
   * Constructs the CoreTextPopupElement from a handle.
   *
   * @param handle The handle of the native core object
   *
   * @return The CoreTextPopupElement
   */
  public static CoreTextPopupElement fromHandle(long handle) {
    // Ensure handle is valid
    if (handle != 0) {
      // Initialize CoreTextPopupElement instance and update internal handle.
      CoreTextPopupElement res = new CoreTextPopupElement();
      // Any handle from the private constructor is released before the given one is adopted.
      if (res.handle != 0)
        CorePopupElement.nativeDestroy(res.handle);
      res.handle = handle;
      return res;
    } else {
      // Handle 0 yields null.
      return null;
    }
  }

  private static native long nativeCreateWithText(String text);
  private static native byte[] nativeGetText(long nativeHandle);
  private static native void nativeSetText(long nativeHandle, String text);

  public void setText(String text) {
    // text is forwarded unchanged, null included.
    nativeSetText(getHandle(), text);
  }

  public String getText() {
    // The native text is UTF-8. A null array gives null, and an empty array gives "".
    byte[] text = nativeGetText(getHandle());
    String finalString = null;

    if (text != null) {
      try {
        finalString = new String(text, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

}
