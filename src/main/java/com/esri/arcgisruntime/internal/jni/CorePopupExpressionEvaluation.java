/*
 * Wraps the native result of evaluating a popup expression and exposes the error, the expression
 * that was evaluated and the result value. Each of these is wrapped in a new Java object on every
 * call. The handle comes from wrapHandle and is destroyed once, when the wrapper is finalized.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupExpressionEvaluation {

  public long handle;
  private static native long nativeGetError(long handle);
  private static native long nativeGetPopupExpression(long handle);
  private static native long nativeGetResult(long handle);
  public static native void nativeDestroy(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static CorePopupExpressionEvaluation wrapHandle(long handle) {
    CorePopupExpressionEvaluation geoElement;
    if (handle != 0) {
      // No constructor is declared, so the default one leaves handle at 0 and the destroy branch
      // below is skipped before the given handle is adopted.
      geoElement = new CorePopupExpressionEvaluation();
      long oldHandle = geoElement.handle;
      if (oldHandle != 0) {
        CorePopupExpressionEvaluation.nativeDestroy(oldHandle);
      }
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
   * @return the error 
   */
  public CoreError getError()
  {
    return CoreError.fromHandle(nativeGetError(getHandle()));
  }

  /**
   * @return the popup expression 
   */
  public CorePopupExpression getPopupExpression()
  {
    // Each call returns a new CorePopupExpression wrapper that owns the handle returned by native
    // code, or null when that handle is 0.
    return CorePopupExpression.wrapHandle( nativeGetPopupExpression(getHandle()) );
  }

  /**
   * @return the result value
   */
  public  CoreElement getResult()
  {
    return CoreElement.fromHandle(nativeGetResult(getHandle()));
  }

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) CorePopupExpressionEvaluation.nativeDestroy(getHandle());
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupExpressionEvaluation.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
