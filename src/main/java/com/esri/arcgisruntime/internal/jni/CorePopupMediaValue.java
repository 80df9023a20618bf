/*
 * Wraps one native popup media value behind a long handle. It exposes a link URL, a source URL, a
 * normalize field name and a tooltip field name as strings, plus a vector of field names. Setters
 * pass Java strings straight to native code; getters receive UTF-8 bytes and decode them,
 * returning null when native code returns null. Each wrapper frees its native object once, during
 * finalization.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native PopupMediaValue class.
 */
public class CorePopupMediaValue
{
  /**
   * Initializes the runtime environment when the class loads, before the first native call.
   */
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Native address used by every call below; 0 after dispose, or when no native object exists.
   */
  public long handle;

  /**
   * Set by the first dispose, so later calls leave the native object alone.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePopupMediaValue()
  {
    this.handle = nativeCreate();
  }

  /**
   * For 0 this returns null. Otherwise the default constructor makes a throwaway native object,
   * which is destroyed at once, and the wrapper takes over the given handle instead.
   * CorePopupMedia.getValue relies on this to map a missing value to null.
   */
  public static CorePopupMediaValue fromHandle(long handle)
  {
    CorePopupMediaValue object = null;

    if (handle != 0)
    {
      object = new CorePopupMediaValue();

      if (0 != object.handle)
      {
        CorePopupMediaValue.nativeDestroy(object.handle);
      }

      object.handle = handle;
    }
    return object;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long popupMediaValueHandle);

  private static native long nativeGetFieldNames(long nativeHandle);

  private static native byte[] nativeGetLinkURL(long nativeHandle);

  private static native byte[] nativeGetNormalizeFieldName(long nativeHandle);

  private static native byte[] nativeGetSourceURL(long nativeHandle);

  private static native byte[] nativeGetTooltipFieldName(long nativeHandle);

  private static native void nativeSetLinkURL(long nativeHandle, String linkURL);

  private static native void nativeSetNormalizeFieldName(long nativeHandle, String normalizeFieldName);

  private static native void nativeSetSourceURL(long nativeHandle, String sourceURL);

  private static native void nativeSetTooltipFieldName(long nativeHandle, String tooltipFieldName);

  /**
   * Destroys the native object only on the first call and only when the handle is nonzero. The
   * handle is zeroed afterwards, so a later getHandle returns 0 rather than a freed address.
   */
  private void dispose()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != this.getHandle())
      {
        CorePopupMediaValue.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public void setLinkURL(String linkURL)
  {
    nativeSetLinkURL(this.getHandle(), linkURL);
  }

  /**
   * The field names come back as a handle that CoreVector.fromHandle wraps; the element type is
   * not fixed by this method.
   */
  public CoreVector getFieldNames()
  {
    return CoreVector.fromHandle(CorePopupMediaValue.nativeGetFieldNames(this.getHandle()));
  }

  public void setNormalizeFieldName(String normalizeFieldName)
  {
    nativeSetNormalizeFieldName(this.getHandle(), normalizeFieldName);
  }

  public long getHandle()
  {
    return this.handle;
  }

  public void setSourceURL(String sourceURL)
  {
    nativeSetSourceURL(this.getHandle(), sourceURL);
  }

  public String getLinkURL()
  {
    String linkURL = null;
    // Native code hands back UTF-8 bytes; null bytes leave linkURL null.
    byte[] linkURL_bytes = nativeGetLinkURL(this.getHandle());

    if (null != linkURL_bytes)
    {
      try
      {
        linkURL = new String(linkURL_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        // This path is not expected to run, because every Java platform must support UTF-8; if it
        // did, the cause would be wrapped in an ArcGISRuntimeException with the user-defined
        // failure code.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return linkURL;
  }

  public void setTooltipFieldName(String tooltipFieldName)
  {
    nativeSetTooltipFieldName(this.getHandle(), tooltipFieldName);
  }

  public String getNormalizeFieldName()
  {
    String normalizeFieldName = null;
    // Decoded the same way as the link URL: a null array gives a null name.
    byte[] normalizeFieldName_bytes = nativeGetNormalizeFieldName(this.getHandle());

    if (null != normalizeFieldName_bytes)
    {
      try
      {
        normalizeFieldName = new String(normalizeFieldName_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return normalizeFieldName;
  }

  public String getSourceURL()
  {
    String sourceURL = null;
    // A null byte array from native code means the method returns null.
    byte[] sourceURL_bytes = nativeGetSourceURL(this.getHandle());

    if (null != sourceURL_bytes)
    {
      try
      {
        sourceURL = new String(sourceURL_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return sourceURL;
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      // Releases the native object when the wrapper is collected. Errors are printed rather than
      // rethrown, and super.finalize always runs in the finally block.
      this.dispose();
    }
    catch (Exception corePopupMediaValueException)
    {
      System.err.println("Error - exception thrown in finalizer of CorePopupMediaValue.\n" + corePopupMediaValueException.getMessage());
      corePopupMediaValueException.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public String getTooltipFieldName()
  {
    String tooltipFieldName = null;
    // Like the other getters, it decodes the native UTF-8 bytes, or returns null when native code
    // returns none.
    byte[] tooltipFieldName_bytes = nativeGetTooltipFieldName(this.getHandle());

    if (null != tooltipFieldName_bytes)
    {
      try
      {
        tooltipFieldName = new String(tooltipFieldName_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return tooltipFieldName;
  }
}
