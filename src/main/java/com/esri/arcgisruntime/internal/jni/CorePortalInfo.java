/*
 * Wraps a native portal info object, built from a JSON string, behind a long handle. Its license
 * info is read through a native getter and wrapped as a CoreLicenseInfo. The native object is
 * destroyed at most once, during finalization.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native PortalInfo class.
 */
public class CorePortalInfo
{
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  public long handle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePortalInfo()
  {
    // Leaves the handle at 0, so no native object is created and dispose has nothing to destroy.
    this.handle = 0;
  }

  public CorePortalInfo(String json)
  {
    // Builds the native object from JSON text; the result becomes the handle that every later call
    // uses.
    this.handle = nativeCreateWithJSON(json);
  }

  private static native long nativeCreateWithJSON(String json);

  public static native void nativeDestroy(long portalInfoHandle);

  private static native long nativeGetLicenseInfo(long nativeHandle);

  private void dispose()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      // A handle of 0 skips the native destroy, and the flag stops a second release.
      if (0 != this.getHandle())
      {
        CorePortalInfo.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public long getHandle()
  {
    return this.handle;
  }

  public CoreLicenseInfo getLicenseInfo()
  {
    return CoreLicenseInfo.fromHandle(CorePortalInfo.nativeGetLicenseInfo(this.getHandle()));
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      // Exceptions from dispose are printed to standard error, and super.finalize still runs.
      this.dispose();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CorePortalInfo.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
}
