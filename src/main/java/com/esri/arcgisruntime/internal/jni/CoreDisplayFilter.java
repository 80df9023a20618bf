package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper for a native display filter, and the base of CoreScaleRangeDisplayFilter. getValue
 * supplies the native instance id.
 */
public class CoreDisplayFilter implements InstanceIdentifiable {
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
  public static CoreDisplayFilter createFromHandle(long handle) {
    // A zero handle gives null. Otherwise the wrapper class is chosen from the native object type.
    if (handle != 0) {
      CoreDisplayFilter wrapper = null;
      // The type is read from the raw handle before any wrapper owns it.
      DisplayFilterType objectType = DisplayFilterType.fromValue(nativeGetObjectType(handle));
      switch (objectType)
      {
        case DISPLAYFILTER:
          wrapper = CoreDisplayFilter.createCoreDisplayFilterFromHandle(handle);
          break;
        case SCALERANGEDISPLAYFILTER:
          wrapper = CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(handle);
          break;
        default:
          // For any other type nothing takes ownership of the handle, and the exception reaches
          // the caller.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      } 
      return wrapper;      
    } else {
      return null;
    }
  }

  /**
   * Returns a CoreDisplayFilter wrapper object for the given native Core object.
   */
  public static CoreDisplayFilter createCoreDisplayFilterFromHandle(long handle) {
    // Builds a plain CoreDisplayFilter wrapper with no type check, and adopts the handle.
    if (handle != 0) {
      CoreDisplayFilter wrapper = new CoreDisplayFilter();
  
      if (wrapper.handle != 0) {
        nativeDestroy(wrapper.handle);
      }
      // The wrapper now owns the handle and destroys it on disposal.
      wrapper.handle = handle;
  
      return wrapper;
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDisplayFilter wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // compareAndSet ensures the native object is destroyed only once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDisplayFilter.nativeDestroy(this.getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreDisplayFilter.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /**
   * Creates a new instance of the CoreDisplayFilter class with the specified name and where clause.
   */
  private static native long nativeCreateWithWhereClause(String aUTF8String, String aUTF8String2);
  
  /**
   * Destroys the corresponding native Core object.
   */
  public static native void nativeDestroy(long handle);
  
  /**
   * Gets the filterId.
   */
  private static native byte[] nativeGetFilterId(long handle);
  
  /**
   * Gets the instance id.
   */
  private static native long nativeGetInstanceId(long handle);
  
  /**
   * Gets the name.
   */
  private static native byte[] nativeGetName(long handle);
  
  /**
   * Gets the object type.
   */
  private static native int nativeGetObjectType(long handle);
  
  /**
   * Gets the where clause.
   */
  private static native byte[] nativeGetWhereClause(long handle);
  
  /**
   * Sets the name.
   */
  private static native void nativeSetName(long handle, String aUTF8String);
  
  /**
   * Sets the where clause.
   */
  private static native void nativeSetWhereClause(long handle, String aUTF8String);
  
  /**
   * Creates a new instance of the CoreDisplayFilter class.
   */
  public CoreDisplayFilter() {
    // Leaves the wrapper without a native object. Native calls on such an instance receive handle
    // 0.
    this.handle = 0;
  }
  
  /**
   * Creates a new instance of the CoreDisplayFilter class with the specified name and where clause.
   */
  public CoreDisplayFilter(String aUTF8String, String aUTF8String2) {
    // The name and where clause go to native code as Java Strings, and nulls are forwarded.
    this.handle = nativeCreateWithWhereClause(aUTF8String, aUTF8String2);
  }
  
  /**
   * Sets the name.
   */
  public void setName(String aUTF8String) {
    nativeSetName(this.getHandle(), aUTF8String);
  }
  
  /**
   * Gets the filterId.
   */
  public String getFilterId() {
    String value = null;
    byte[] rawBytes = nativeGetFilterId(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Sets the where clause.
   */
  public void setWhereClause(String aUTF8String) {
    nativeSetWhereClause(this.getHandle(), aUTF8String);
  }
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
  }
  
  private volatile Long mInstanceId;
  
  /**
   * Gets the instance id.
   */
  @Override
  public Long getValue() {
    // Cached after the first read, so later calls make no native call. The id stays available even
    // after the handle is cleared.
    if (mInstanceId == null) {
      // Threads that race on the first call may each query native code and store their own result.
      // The volatile field makes the stored value visible to other threads.
      mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
    }
    return mInstanceId;
  }
  
  /**
   * Gets the name.
   */
  public String getName() {
    String value = null;
    // A null array gives null. Non-null bytes are decoded as UTF-8.
    byte[] rawBytes = nativeGetName(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Gets the object type.
   */
  public DisplayFilterType getObjectType() {
    return DisplayFilterType.fromValue(nativeGetObjectType(this.getHandle()));
  }
  
  /**
   * Gets the where clause.
   */
  public String getWhereClause() {
    String value = null;
    byte[] rawBytes = nativeGetWhereClause(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }

  public void a(String name) {
    setName(name);
  }

  public String b() {
    return getFilterId();
  }

  public void b(String whereClause) {
    setWhereClause(whereClause);
  }

  public String e() {
    return getName();
  }

  public String g() {
    return getWhereClause();
  }
}
