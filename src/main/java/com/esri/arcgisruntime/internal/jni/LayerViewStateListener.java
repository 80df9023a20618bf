/*
 * Callback interface that receives a CoreLayer together with its CoreLayerViewState in one
 * onLayerViewState call.
 */
package com.esri.arcgisruntime.internal.jni;

public interface LayerViewStateListener {

  abstract void onLayerViewState(CoreLayer layer, CoreLayerViewState viewState);
}
