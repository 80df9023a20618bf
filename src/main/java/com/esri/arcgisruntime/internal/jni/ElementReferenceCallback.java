/*
 * Declares one callback method that receives a CoreElementReference and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ElementReferenceCallback {
  public void onElementReference(CoreElementReference ref);
}
