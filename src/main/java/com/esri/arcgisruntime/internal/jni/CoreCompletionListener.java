/*
 * Callback interface whose single method, onComplete, takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreCompletionListener {
    public void onComplete();
}
