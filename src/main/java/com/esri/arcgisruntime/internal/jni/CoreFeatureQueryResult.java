/*
 * Holds a native feature query result handle and exposes its fields, geometry type, spatial
 * reference, transfer-limit flag and a result iterator through static native calls. Instances are
 * made by fromHandle, which adopts a handle; the private dispose, reached only from finalize,
 * destroys that handle once, guarded by mDisposed.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureQueryResult
{
  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Loading the class initializes the runtime environment before any of its native methods can be
   * called.
   */
  static
  {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Returns null for handle 0; otherwise the returned object owns the handle and destroys it on
   * finalization, so each handle should be wrapped only once.
   */
  public static CoreFeatureQueryResult fromHandle(long handle)
  {
    CoreFeatureQueryResult obj = null;
    if (handle != 0)
    {
      obj = new CoreFeatureQueryResult();
      if (obj.nativeHandle != 0)
        nativeDestroy(obj.nativeHandle);
      obj.nativeHandle = handle;
    }
    return obj;
  }

  public CoreArray getFields()
  {
    return CoreArray.fromHandle(nativeGetFields(getNativeHandle()));
  }

  private static native long nativeGetFields(long nativeHandle);

  public GeometryType2 getGeometryType()
  {
    return GeometryType2.fromValue(nativeGetGeometryType(getNativeHandle()));
  }

  private static native int nativeGetGeometryType(long nativeHandle);

  public long getNativeHandle()
  {
    return this.nativeHandle;
  }

  public boolean isTransferLimitExceeded()
  {
    return nativeGetIsTransferLimitExceeded(getNativeHandle());
  }

  private static native boolean nativeGetIsTransferLimitExceeded(long nativeHandle);

  public CoreSpatialReference getSpatialReference()
  {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getNativeHandle()));
  }

  private static native long nativeGetSpatialReference(long nativeHandle);

  private void dispose()
  {
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getNativeHandle() != 0)
        nativeDestroy(getNativeHandle());
      // The handle is zeroed so later getters pass 0 rather than a destroyed handle.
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
      System.err.println("Error - exception thrown in finalizer of CoreFeatureQueryResult.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long nativeHandle);

  public CoreIterator getIterator()
  {
    return CoreIterator.fromHandle(nativeIterator(getNativeHandle()));
  }

  private static native long nativeIterator(long nativeHandle);
}
