package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class specifies which field to make visible and how to override the field's properties.
 *
 */
public class CorePopupField {

  /**
   * Native field owned by this wrapper. A value of 0 means there is no native object or it is
   * already disposed.
   */
  public long handle;
  private static native byte[] nativeGetFieldName(long handle);
  private static native byte[] nativeGetLabel(long handle);
  private static native long nativeGetFormat(long handle);
  private static native boolean nativeGetIsEditable(long handle);
  private static native boolean nativeGetIsVisible(long handle);
  private static native byte[] nativeGetTooltip(long handle);
  private static native int nativeGetStringFieldOption(long handle);
  public static native void nativeDestroy(long handle);
  private static native long nativeCreate();
  private static native void nativeSetFieldName(long handle, String fieldName);
  private static native void nativeSetFormat(long handle, long format);
  private static native void nativeSetIsEditable(long handle, boolean isEditable);
  private static native void nativeSetIsVisible(long handle, boolean isVisible);
  private static native void nativeSetLabel(long handle, String label);
  private static native void nativeSetTooltip(long handle, String tooltip);
  private static native void nativeSetStringFieldOption(long handle, int stringFieldOption);
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Initializes the runtime before any native method of this class can run.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Creates a new native popup field and wraps it.
   */
  public CorePopupField() {
    handle = nativeCreate();
  }

  /**
   * Wraps the CorePopupField associated with the given handle.
   * @param handle the native handle to wrap
   * @return wrapped CorePopupField object
   */
  public static CorePopupField wrapHandle(long handle) {
    CorePopupField geoElement;
    if (handle != 0) {
      geoElement = new CorePopupField();
      // The constructor has just allocated its own native field. That field is destroyed before
      // the given handle replaces it, because otherwise it would leak. A handle of 0 returns null
      // without allocating.
      long oldHandle = geoElement.handle;
      if (oldHandle != 0) {
        CorePopupField.nativeDestroy(oldHandle);
      }
      geoElement.handle = handle;

    } else {
      geoElement = null;
    }
    return geoElement;
  }

  /**
   * @return the long handle associated to this object
   */
  public long getHandle()
  {
    return handle;
  }

  /**
   * @return the field name
   */
  public String getFieldName()
  {
    String _String;
    // Native code returns UTF-8 bytes. Null bytes give null rather than an empty string.
    byte[] byteArray = nativeGetFieldName(getHandle());
    if (byteArray != null) {
      try {
        _String = new String(byteArray, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is always supported on Java platforms, so this exception is not expected to be
        // thrown.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    } else {
      _String = null;
    }
    return _String;
  }

  /**
   * @return the label
   */
  public String getLabel()
  {
    String _String;
    byte[] byteArray = nativeGetLabel(getHandle());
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

  /**
   * @return the popup field format
   */
  public CorePopupFieldFormat getFormat()
  {
    // The result is null when native code returns 0. Otherwise the new wrapper owns the returned
    // handle and destroys it on finalization.
    return CorePopupFieldFormat.wrapHandle(nativeGetFormat(getHandle()));
  }

  /**
   * @return if set to true it means the field is editable
   */
  public boolean getIsEditable()
  {
    return nativeGetIsEditable(getHandle());
  }

  /**
   * @return if set to true it means the field is visible
   */
  public boolean getIsVisible()
  {
    return nativeGetIsVisible(getHandle());
  }

  /**
   * @return the tooltip
   */
  public String getTooltip()
  {
    String _String;
    byte[] byteArray = nativeGetTooltip(getHandle());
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

  /**
   * @return string field option 
   */
  public StringFieldOption getStringFieldOption()
  {
    return StringFieldOption.fromValue(nativeGetStringFieldOption(getHandle()));
  }

  private void dispose() {
    // Only the first dispose frees the native field. handle is then set to 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) CorePopupField.nativeDestroy(getHandle());
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are logged and swallowed, so super.finalize still runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupField.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Sets the field name.
   * @param name to set
   */
  public void setFieldName(String name) {
    nativeSetFieldName(getHandle(), name);
  }

  /**
   * Sets the field label.
   * @param name to set
   */
  public void setLabel(String name) {
    nativeSetLabel(getHandle(), name);
  }

  /**
   * Sets the popup field format.
   * @param fieldFormat to set
   */
  public void setFormat(CorePopupFieldFormat fieldFormat) {
    // This local shadows the field, while getHandle() still reads the field. A null format is sent
    // as 0.
    long handle=0;
    if ( fieldFormat != null ) {
      handle = fieldFormat.getHandle();
    }
    nativeSetFormat(getHandle(), handle);
  }

  /**
   * Sets if the field is editable.
   * @param isEditable to set
   */
  public void setIsEditable(boolean isEditable) {
    nativeSetIsEditable(getHandle(), isEditable);
  }

  /**
   * Sets if the field is visible.
   * @param isVisible set
   */
  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  /**
   * Sets the tooltip.
   * @param tooltip to set
   */
  public void setTooltip(String tooltip) {
    nativeSetTooltip(getHandle(), tooltip);
  }

  /**
   * Sets the popup field option.
   * @param stringFieldOption to set
   */
  public void setStringFieldOption(StringFieldOption stringFieldOption) {
    // A null option throws NullPointerException before native code is called.
    nativeSetStringFieldOption(getHandle(), stringFieldOption.getValue());
  }
}
