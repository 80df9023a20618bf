/*
 * Pairs setLabel with getLabel; having two abstract methods, it cannot be a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface StringCallback {
    void setLabel(String label);
    String getLabel();
}
