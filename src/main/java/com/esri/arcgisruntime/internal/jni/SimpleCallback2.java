/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface SimpleCallback2 {

  abstract void onComplete();
}
