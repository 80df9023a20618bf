/*
 * Callback interface that passes three CoreDistance values together to onDistances.
 */
package com.esri.arcgisruntime.internal.jni;

public interface DistanceListener {

  abstract void onDistances(CoreDistance distance1, CoreDistance distance2, CoreDistance distance3);

}
