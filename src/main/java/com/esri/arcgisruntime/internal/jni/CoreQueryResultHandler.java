/*
 * Callback interface whose handleResult method receives two strings, a CoreArray and a
 * CoreElementReference.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreQueryResultHandler {
    public void handleResult(String first, String second, CoreArray coreArray, CoreElementReference coreElementReference);
}
