/*
 * Wraps a raw pointer in a Multipart2; the private constructor leaves fromPointer as the way to
 * create one.
 */
package com.esri.arcgisruntime.internal.jni;

public class Multipart2 extends CoreMultipart {

    private Multipart2() {
    }

    // Wraps a native handle; a zero handle yields null.
    public static Multipart2 fromPointer(long ptr) {
        if (ptr == 0) {
            return null;
        }
        Multipart2 result = new Multipart2 ();
        // Destroys any handle set during construction before the given pointer replaces it.
        if (result.handle != 0) {
            CoreGeometry.nativeDestroy(result.handle);
        }
        result.handle = ptr;
        return result;
    }

}
