/*
 * Callback interface with a single onUpdate method that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreUpdateListener {
    public void onUpdate();
}
