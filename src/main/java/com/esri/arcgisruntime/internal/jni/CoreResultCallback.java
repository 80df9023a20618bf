/*
 * Callback interface whose handle method receives a single LocationDataSourceStatus value.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreResultCallback {
    public void handle(LocationDataSourceStatus locationDataSourceStatus);
}
