/*
 * Declares a callback with a single invoke method that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface Callback2 {

  public void invoke();

}
