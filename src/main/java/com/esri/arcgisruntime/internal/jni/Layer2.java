package com.esri.arcgisruntime.internal.jni;

public class Layer2 extends CoreLayer {

    private Layer2() {
    }

    // Wraps a native handle; a zero handle yields null.
    public static Layer2 fromPointer(long ptr) {
        if (ptr == 0) {
            return null;
        }
        Layer2 result = new Layer2 ();
        // Releases any handle already set during construction, so assigning ptr below does not
        // leave it orphaned.
        if (result.handle != 0) {
            CoreLayer.nativeDestroy(result.handle);
        }
        result.handle = ptr;
        return result;
    }

}
