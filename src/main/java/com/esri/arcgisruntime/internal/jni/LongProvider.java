/*
 * Supplies a boxed Long value each time getValue is called.
 */
package com.esri.arcgisruntime.internal.jni;

public interface LongProvider {

	Long getValue();

}
