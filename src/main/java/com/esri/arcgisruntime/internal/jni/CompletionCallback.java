/*
 * Single-method callback taking no arguments and returning nothing, usable as a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CompletionCallback {
    void run();
}
