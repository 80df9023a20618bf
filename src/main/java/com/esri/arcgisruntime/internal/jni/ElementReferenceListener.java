/*
 * Callback that receives one CoreElementReference with its fraction, feature type and two flags.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ElementReferenceListener {

	public void onElementReference(double fraction, int featureType, boolean isOrigin, boolean isIncluded, CoreElementReference elementReference);

}
