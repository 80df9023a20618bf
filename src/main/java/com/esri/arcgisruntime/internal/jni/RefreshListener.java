/*
 * Single-method callback interface whose onRefresh takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface RefreshListener {

  abstract void onRefresh();
}
