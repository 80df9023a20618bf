package com.esri.arcgisruntime.internal.jni;

public class KmlNode extends CoreKMLNode {

    private KmlNode() {
    }

    // Wraps a native handle; a zero handle yields null.
    public static KmlNode fromPointer(long ptr) {
        if (ptr == 0) {
            return null;
        }
        KmlNode result = new KmlNode ();
        // Releases any handle already set during construction, so assigning ptr below does not
        // leave it orphaned.
        if (result.handle != 0) {
            CoreKMLNode.nativeDestroy(result.handle);
        }
        result.handle = ptr;
        return result;
    }

}
