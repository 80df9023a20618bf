/*
 * Wraps a native feature subtype handle, exposing its code, name, domains, field overrides and
 * prototype attributes through static native getters. fromHandle adopts a handle; the private
 * dispose, called only from finalize, destroys it once under the mDisposed guard and zeroes the
 * field so getters afterwards pass 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureSubtype
{
  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Class loading initializes the runtime environment before any native call.
   */
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Returns null for handle 0; otherwise the new object owns the handle and destroys it on
   * finalization.
   */
  public static CoreFeatureSubtype fromHandle(long handle)
  {
    CoreFeatureSubtype obj = null;
    if (handle != 0)
    {
      obj = new CoreFeatureSubtype();
      if (obj.nativeHandle != 0)
        nativeDestroy(obj.nativeHandle);
      obj.nativeHandle = handle;
    }
    return obj;
  }

  public CoreElement getCode()
  {
    return CoreElement.fromHandle(nativeGetCode(getNativeHandle()));
  }

  private static native long nativeGetCode(long nativeHandle);

  public CoreDictionary getDomains()
  {
    return CoreDictionary.fromHandle(nativeGetDomains(getNativeHandle()));
  }

  private static native long nativeGetDomains(long nativeHandle);

  public CoreArray getFieldOverrides()
  {
    return CoreArray.fromHandle(nativeGetFieldOverrides(getNativeHandle()));
  }

  private static native long nativeGetFieldOverrides(long nativeHandle);

  public long getNativeHandle()
  {
    return this.nativeHandle;
  }

  public String getName()
  {
    String obj = null;
    // The name arrives as UTF-8 bytes; null bytes give a null name, and the
    // UnsupportedEncodingException catch only wraps a checked exception that Java's required UTF-8
    // support keeps from occurring.
    byte[] bytes = nativeGetName(getNativeHandle());
    if (bytes != null)
    {
      try
      {
        obj = new String(bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return obj;
  }

  private static native byte[] nativeGetName(long nativeHandle);

  private void dispose()
  {
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getNativeHandle() != 0)
        nativeDestroy(getNativeHandle());
      this.nativeHandle = 0;
    }
  }

  @Override
  public void finalize()
    throws Throwable
  {
    try
    {
      dispose();
    }
    catch (Exception e)
    {
      // Exceptions are printed to standard error rather than escaping the finalizer, and
      // super.finalize still runs.
      System.err.println("Error - exception thrown in finalizer of CoreFeatureSubtype.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long nativeHandle);

  public CoreDictionary getPrototypeAttributes()
  {
    return CoreDictionary.fromHandle(nativeGetPrototypeAttributes(getNativeHandle()));
  }

  private static native long nativeGetPrototypeAttributes(long nativeHandle);
}
