package com.esri.arcgisruntime.internal.jni;

public class Renderer2 extends CoreRenderer {

    private Renderer2() {
    }

    // Wraps a native handle; a zero handle yields null.
    public static Renderer2 fromPointer(long ptr) {
        if (ptr == 0) {
            return null;
        }
        Renderer2 result = new Renderer2 ();
        // Releases any handle already set during construction, so assigning ptr below does not
        // leave it orphaned.
        if (result.handle != 0) {
            CoreRenderer.nativeDestroy(result.handle);
        }
        result.handle = ptr;
        return result;
    }

}
