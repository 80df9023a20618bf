/*
 * Reads a native feature service's capability flags for create, delete, editing, query, sync and
 * update, each getter forwarding the adopted handle to its own static native method. fromHandle
 * adopts a handle, and the private dispose, reached only from finalize, destroys it once under the
 * mDisposed guard and then zeroes the field.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureServiceCapabilities
{
  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Class loading initializes the runtime environment so the native methods are ready before first
   * use.
   */
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Handle 0 yields null; any other handle becomes owned by the new object, which destroys it when
   * finalized, so one handle must not back two wrappers.
   */
  public static CoreFeatureServiceCapabilities fromHandle(long handle)
  {
    CoreFeatureServiceCapabilities obj = null;
    if (handle != 0)
    {
      obj = new CoreFeatureServiceCapabilities();
      if (obj.nativeHandle != 0)
        nativeDestroy(obj.nativeHandle);
      obj.nativeHandle = handle;
    }
    return obj;
  }

  public long getNativeHandle()
  {
    return this.nativeHandle;
  }

  public boolean supportsCreate()
  {
    return nativeGetSupportsCreate(getNativeHandle());
  }

  private static native boolean nativeGetSupportsCreate(long nativeHandle);

  public boolean supportsDelete()
  {
    return nativeGetSupportsDelete(getNativeHandle());
  }

  private static native boolean nativeGetSupportsDelete(long nativeHandle);

  public boolean supportsEditing()
  {
    return nativeGetSupportsEditing(getNativeHandle());
  }

  private static native boolean nativeGetSupportsEditing(long nativeHandle);

  public boolean supportsQuery()
  {
    return nativeGetSupportsQuery(getNativeHandle());
  }

  private static native boolean nativeGetSupportsQuery(long nativeHandle);

  private void dispose()
  {
    // compareAndSet ensures nativeDestroy runs at most once for this object.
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
      // Exceptions from dispose are printed rather than thrown from the finalizer, and
      // super.finalize still runs in finally.
      System.err.println("Error - exception thrown in finalizer of CoreFeatureServiceCapabilities.\n" +
                           e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long nativeHandle);

  public boolean supportsSync()
  {
    return nativeGetSupportsSync(getNativeHandle());
  }

  private static native boolean nativeGetSupportsSync(long nativeHandle);

  public boolean supportsUpdate()
  {
    return nativeGetSupportsUpdate(getNativeHandle());
  }

  private static native boolean nativeGetSupportsUpdate(long nativeHandle);
}
