/*
 * Callback interface with a single onComplete method that takes no arguments and returns no
 * result.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreDoneListener {
    public void onComplete();
}
