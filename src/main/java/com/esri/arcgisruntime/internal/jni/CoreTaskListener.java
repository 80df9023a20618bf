/*
 * Callback interface with a single onComplete method that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreTaskListener {
    public void onComplete();
}
