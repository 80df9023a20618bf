/*
 * Single-method callback that receives a CorePortal; usable as a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface PortalCallback {
  void accept(CorePortal param0);
}
