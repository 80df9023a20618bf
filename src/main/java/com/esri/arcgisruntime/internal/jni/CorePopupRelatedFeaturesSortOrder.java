/*
 * Wraps a native sort-order entry for related popup features behind a long handle. It pairs a
 * numeric relationship id with an order-by field held as a CoreOrderBy handle. Getters and setters
 * forward to static native methods. The native object is destroyed at most once, during
 * finalization.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native PopupRelatedFeaturesSortOrder class.
 */
public class CorePopupRelatedFeaturesSortOrder
{
  static
  {
    // Initializes the runtime environment on class load, ahead of any native call.
    ArcGISRuntimeEnvironment.initialize();
  }

  public long handle;

  /**
   * Makes dispose idempotent across repeated or concurrent calls.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePopupRelatedFeaturesSortOrder()
  {
    this.handle = nativeCreate();
  }

  /**
   * Handle 0 yields null. For any other handle, the native object made by the default constructor
   * is destroyed and replaced by the given handle, so the new wrapper frees that handle when
   * finalized.
   */
  public static CorePopupRelatedFeaturesSortOrder fromHandle(long handle)
  {
    CorePopupRelatedFeaturesSortOrder object = null;

    if (handle != 0)
    {
      object = new CorePopupRelatedFeaturesSortOrder();

      if (0 != object.handle)
      {
        CorePopupRelatedFeaturesSortOrder.nativeDestroy(object.handle);
      }

      object.handle = handle;
    }
    return object;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long popupRelatedFeaturesSortOrderHandle);

  private static native long nativeGetOrderByField(long nativeHandle);

  private static native long nativeGetRelationshipId(long nativeHandle);

  private static native void nativeSetOrderByField(long nativeHandle, long orderByField);

  private static native void nativeSetRelationshipId(long nativeHandle, long relationshipId);

  private void dispose()
  {
    // compareAndSet allows only one caller through, and zeroing the handle afterwards marks the
    // wrapper as released.
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != this.getHandle())
      {
        CorePopupRelatedFeaturesSortOrder.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public void setOrderByField(CoreOrderBy orderByField)
  {
    // A null orderByField is sent as handle 0.
    nativeSetOrderByField(this.getHandle(), (orderByField != null) ? orderByField.getHandle() : 0);
  }

  public long getHandle()
  {
    return this.handle;
  }

  public void setRelationshipId(long relationshipId)
  {
    // The id is passed through as a raw long with no range check here.
    nativeSetRelationshipId(this.getHandle(), relationshipId);
  }

  public CoreOrderBy getOrderByField()
  {
    // The native result is wrapped by CoreOrderBy.fromHandle, so what a 0 result gives depends on
    // that method.
    return CoreOrderBy.fromHandle(CorePopupRelatedFeaturesSortOrder.nativeGetOrderByField(this.getHandle()));
  }

  public long getRelationshipId()
  {
    return CorePopupRelatedFeaturesSortOrder.nativeGetRelationshipId(this.getHandle());
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      // Errors from dispose are printed, not thrown, and super.finalize runs in the finally block
      // regardless.
      this.dispose();
    }
    catch (Exception corePopupRelatedFeaturesSortOrderException)
    {
      System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesSortOrder.\n" + corePopupRelatedFeaturesSortOrderException.getMessage());
      corePopupRelatedFeaturesSortOrderException.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
}
