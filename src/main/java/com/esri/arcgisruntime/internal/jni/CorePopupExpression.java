/*
 * Wraps a native popup expression and gives Java access to its expression text, name, title and
 * return type. Text getters decode the UTF-8 bytes returned by native code and turn a null array
 * into null, while setters pass Java values straight through. A wrapper either allocates its own
 * native object in the constructor or adopts one through wrapHandle. In both cases it releases
 * that handle once, through dispose, when finalized, and getValue caches the native instance id on
 * first use.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupExpression implements LongProvider {

  public long handle;
  private static native byte[] nativeGetExpression(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native int nativeGetReturnType(long handle);
  private static native long nativeGetInstanceId(long handle);
  public static native void nativeDestroy(long handle);
  private static native void nativeSetExpression(long handle, String expression);
  private static native void nativeSetName(long handle, String name);
  private static native void nativeSetTitle(long handle, String title);
  private static native void nativeSetReturnType(long handle, int returnType);
  private static native long nativeCreate();

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private volatile Long mInstanceId;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public CorePopupExpression() {
    // Allocates a new native expression that this wrapper owns.
    handle = nativeCreate();
  }

  public static CorePopupExpression wrapHandle(long handle) {
    CorePopupExpression geoElement;
    // A zero handle maps to null, so callers such as
    // CorePopupExpressionEvaluation.getPopupExpression can receive null.
    if (handle != 0) {
      geoElement = new CorePopupExpression();
      long oldHandle = geoElement.handle;
      // The object the constructor just allocated is destroyed before the adopted handle replaces
      // it, so it is not left unreleased.
      if (oldHandle != 0) {
        CorePopupExpression.nativeDestroy(oldHandle);
      }
      // From here the wrapper owns the handle and destroys it when finalized.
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
   * @return the expression
   */
  public String getExpression()
  {
    String _String;
    // The text arrives as UTF-8 bytes and is decoded with that charset; getName and getTitle use
    // the same conversion.
    byte[] byteArray = nativeGetExpression(getHandle());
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
   * @return the name
   */
  public String getName()
  {
    String _String;
    byte[] byteArray = nativeGetName(getHandle());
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
   * @return the title
   */
  public String getTitle()
  {
    String _String;
    byte[] byteArray = nativeGetTitle(getHandle());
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
   * @return the return type
   */
  public PopupExpressionReturnType getReturnType()
  {
    // The native int is mapped back to the enum through fromValue.
    return PopupExpressionReturnType.fromValue(nativeGetReturnType(getHandle()));
  }

  private void dispose() {
    // Only the first call passes compareAndSet, so the native object is destroyed at most once and
    // the handle reads 0 afterwards.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) CorePopupExpression.nativeDestroy(getHandle());
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupExpression.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns an object uniquely identifying this instance.
   */
  @Override
  public Long getValue() {
    // The native id is fetched only while no value is cached; after that, the cached Long is
    // returned.
    if (mInstanceId == null) mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    return mInstanceId;
  }

  /**
   * Sets the expression.
   * @param expression to set
   */
  public void setExpression(String expression) {
    nativeSetExpression(getHandle(), expression);
  }

  /**
   * Sets the name.
   * @param name to set
   */
  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  /**
   * Sets the title.
   * @param title to set
   */
  public void setTitle(String title) {
    nativeSetTitle(getHandle(), title);
  }

  /**
   * @param returnType the return type to set
   */
  public void setReturnType(PopupExpressionReturnType returnType) {
    // The enum is sent as its int value; a null returnType throws NullPointerException before any
    // native call is made.
    nativeSetReturnType(getHandle(), returnType.getValue());
  }
}
