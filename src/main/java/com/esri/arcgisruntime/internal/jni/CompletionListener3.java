/*
 * Single-method callback interface whose onFinished takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CompletionListener3 {

  abstract void onFinished();
}
