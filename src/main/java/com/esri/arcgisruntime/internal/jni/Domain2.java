/*
 * Wraps a native pointer as a Domain2; a zero pointer yields null.
 */
package com.esri.arcgisruntime.internal.jni;

public class Domain2 extends CoreDomain {

  private Domain2() {
  }

  public static Domain2 fromPointer(long peer) {
    Domain2 ret = null;
    if (peer != 0L) {
      ret = new Domain2();
      // Any nonzero handle set during construction is destroyed first, so peer replaces it.
      if (ret.handle != 0L) {
        nativeDestroy(ret.handle);
      }

      ret.handle = peer;
    }
    return ret;
  }
}
