package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java base wrapper for native display filter definitions. Instances come only from
 * createFromHandle, as a manual or scale subclass.
 */
public class CoreDisplayFilterDefinition  {
  static {
    // Initializes the runtime environment on class load, before any native call in this class.
    ArcGISRuntimeEnvironment.initialize();
  }
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long handle;
  
  /**
   * Returns a wrapper object of the matching type for the given native Core object.
   */
  public static CoreDisplayFilterDefinition createFromHandle(long handle) {
    // A zero handle gives null. Otherwise the subclass is chosen from the native object type.
    if (handle != 0) {
      CoreDisplayFilterDefinition wrapper = null;
      // The type is read from the raw handle before any wrapper owns it.
      DisplayFilterDefinitionType objectType = DisplayFilterDefinitionType.fromValue(nativeGetObjectType(handle));
      switch (objectType)
      {
        case MANUALDISPLAYFILTERDEFINITION:
          wrapper = CoreManualDisplayFilterDefinition.createCoreManualDisplayFilterDefinitionFromHandle(handle);
          break;
        case SCALEDISPLAYFILTERDEFINITION:
          wrapper = CoreScaleDisplayFilterDefinition.createCoreScaleDisplayFilterDefinitionFromHandle(handle);
          break;
        default:
          // For any other type no wrapper takes ownership of the handle, and the exception reaches
          // the caller.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      } 
      return wrapper;      
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDisplayFilterDefinition wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // Only the first caller gets past compareAndSet, so nativeDestroy runs at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDisplayFilterDefinition.nativeDestroy(this.getHandle());
      }
      // Cleared so that later calls send 0 to native code.
      this.handle = 0;
    }
  }

  /**
   * See dispose().
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are logged, not thrown, and super.finalize always runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreDisplayFilterDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the corresponding native Core object.
   */
  public static native void nativeDestroy(long handle);
  
  /**
   * Gets the object type.
   */
  private static native int nativeGetObjectType(long handle);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
  }
  
  /**
   * Gets the object type.
   */
  public DisplayFilterDefinitionType getObjectType() {
    return DisplayFilterDefinitionType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  public static CoreDisplayFilterDefinition fromHandle(long handle) {
    return createFromHandle(handle);
  }
}
