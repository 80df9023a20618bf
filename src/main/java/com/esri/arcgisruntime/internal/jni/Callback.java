/*
 * Single callback with no arguments and no result, run through invoke.
 */
package com.esri.arcgisruntime.internal.jni;

public interface Callback {

	void invoke();

}
