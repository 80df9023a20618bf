/*
 * Single-method callback interface that hands one CoreBasemap to onBasemap.
 */
package com.esri.arcgisruntime.internal.jni;

public interface BasemapListener {

  abstract void onBasemap(CoreBasemap basemap);
}
