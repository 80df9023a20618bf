/*
 * Wraps a native related-features definition for popups behind a long handle. It holds a flag for
 * whether related features are shown and gives read access to a sort-order vector. Each accessor
 * forwards the handle to a static native method. Finalization frees the native object at most
 * once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native PopupRelatedFeaturesDefinition class.
 */
public class CorePopupRelatedFeaturesDefinition
{
  static
  {
    // Makes sure the runtime environment is initialized before native methods are used.
    ArcGISRuntimeEnvironment.initialize();
  }

  public long handle;

  /**
   * Ensures the native destroy in dispose runs only once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePopupRelatedFeaturesDefinition()
  {
    this.handle = nativeCreate();
  }

  /**
   * Returns null for handle 0. Otherwise it discards the native object made by the default
   * constructor and adopts the given handle, which this wrapper will then destroy when finalized.
   */
  public static CorePopupRelatedFeaturesDefinition fromHandle(long handle)
  {
    CorePopupRelatedFeaturesDefinition object = null;

    if (handle != 0)
    {
      object = new CorePopupRelatedFeaturesDefinition();

      if (0 != object.handle)
      {
        CorePopupRelatedFeaturesDefinition.nativeDestroy(object.handle);
      }

      object.handle = handle;
    }
    return object;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long popupRelatedFeaturesDefinitionHandle);

  private static native boolean nativeGetShowRelatedFeatures(long nativeHandle);

  private static native long nativeGetSortOrder(long nativeHandle);

  private static native void nativeSetShowRelatedFeatures(long nativeHandle, boolean showRelatedFeatures);

  private void dispose()
  {
    // Only the first call proceeds; the handle is set to 0 so no later call reaches a freed native
    // object.
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != this.getHandle())
      {
        CorePopupRelatedFeaturesDefinition.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public void setShowRelatedFeatures(boolean showRelatedFeatures)
  {
    // The boolean is passed to native code unchanged.
    nativeSetShowRelatedFeatures(this.getHandle(), showRelatedFeatures);
  }

  public long getHandle()
  {
    return this.handle;
  }

  public boolean getShowRelatedFeatures()
  {
    return CorePopupRelatedFeaturesDefinition.nativeGetShowRelatedFeatures(this.getHandle());
  }

  public CoreVector getSortOrder()
  {
    // The sort order is read only; no setter for it is declared here, and the returned handle is
    // wrapped by CoreVector.fromHandle.
    return CoreVector.fromHandle(CorePopupRelatedFeaturesDefinition.nativeGetSortOrder(this.getHandle()));
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      // An Exception from dispose is logged to standard error, and super.finalize still runs.
      this.dispose();
    }
    catch (Exception corePopupRelatedFeaturesDefinitionException)
    {
      System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesDefinition.\n" + corePopupRelatedFeaturesDefinitionException.getMessage());
      corePopupRelatedFeaturesDefinitionException.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
}
