package com.esri.arcgisruntime.internal.jni;

/**
 * Receives a {@link CoreElement} together with a native handle.
 */
public interface ElementListener {
	/**
	 * Receives the native results id as a raw long, alongside the element.
	 */
	void onElement(long elementResultsId, CoreElement element);
}
