/*
 * Wraps a native web map label expression that is created empty, built from an expression string,
 * or adopted from an existing handle through fromHandle.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreWebmapLabelExpression extends CoreLabelExpression {

  public CoreWebmapLabelExpression() {
  handle = nativeCreate();
  }

  public CoreWebmapLabelExpression(String expression) {
     handle = nativeCreateWithExpression(expression);
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper ends up holding exactly the given handle.
   */
  public static CoreWebmapLabelExpression fromHandle(long handle) {
    CoreWebmapLabelExpression instance = null;
    if (handle != 0) {
      instance = new CoreWebmapLabelExpression();
      // Release the native object created by the default constructor before adopting the given handle.
      if (instance.handle != 0) {
        CoreLabelExpression.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    }
    return instance;
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithExpression(String arg0);

}
