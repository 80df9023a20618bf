/*
 * Creates and queries a native dictionary symbol style, loaded from a file, a URL, a portal item,
 * or a specification type with a style location. File and URL loads are static factories that go
 * through fromHandle, so a 0 handle gives null, while the public constructors always return an
 * object even when native creation yields 0. Getters decode UTF-8 names and wrap configuration and
 * field-name collections, and getSymbolAsync starts a native task from a dictionary argument.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreDictionarySymbolStyle extends CoreSymbolStyle {

    /**
     * Input strings go to native code as Java Strings, while strings read back arrive as UTF-8
     * byte arrays.
     */
    private static native long nativeCreateDictionarySymbolStyleFromURL(String url);
    private static native long nativeCreateFromFile(String filePath);
    private static native long nativeCreateWithPortalItem(long portalItem);
    private static native long nativeCreateWithSpecificationTypeAndStyleLocation(String specificationType, String styleLocation);
    private static native long nativeGetSymbolAsync(long handle, long jniDictionary);
    private static native long nativeGetConfigurationProperties(long handle);
    private static native long nativeGetConfigurations(long handle);
    private static native byte[] nativeGetDictionaryName(long handle);
    private static native byte[] nativeGetSpecificationType(long handle);
    private static native long nativeGetSymbologyFieldNames(long handle);
    private static native long nativeGetTextFieldNames(long handle);

    /**
     * Used only by fromHandle, which sets the handle afterwards.
     */
    private CoreDictionarySymbolStyle() {
    }

    public static CoreDictionarySymbolStyle fromFile(String filename) {
        long handle = nativeCreateFromFile(filename);
        return fromHandle(handle);
    }

    /**
     * Both strings are passed through unchanged, with no null check here.
     */
    public CoreDictionarySymbolStyle(String specificationType, String styleLocation) {
        handle = nativeCreateWithSpecificationTypeAndStyleLocation(specificationType, styleLocation);
    }

    /**
     * A null portal item is sent as handle 0.
     */
    public CoreDictionarySymbolStyle(CorePortalItem portalItem) {
        long jniPortalItem = 0;

        if (portalItem != null) {
            jniPortalItem = portalItem.getHandle();
        }

        handle = nativeCreateWithPortalItem(jniPortalItem);
    }

    public static CoreDictionarySymbolStyle fromURL(String url) {
        long handle = nativeCreateDictionarySymbolStyleFromURL(url);
        return CoreDictionarySymbolStyle.fromHandle(handle);
    }

    /**
     * Returns null for 0. Any handle the superclass constructor left is destroyed first, so only
     * the given handle remains.
     */
    public static CoreDictionarySymbolStyle fromHandle(long handle) {
        CoreDictionarySymbolStyle result = null;

        if (handle != 0) {
            result = new CoreDictionarySymbolStyle();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * Wraps the task handle returned by native code in a CoreTask, which is null when native code
     * returns 0; a null dictionary is sent as 0.
     */
    public CoreTask getSymbolAsync(CoreDictionary dictionary) {
        long jniDictionary = 0;

        if (dictionary != null) {
            jniDictionary = dictionary.getHandle();
        }

        return CoreTask.fromHandle(nativeGetSymbolAsync(getHandle(), jniDictionary));
    }

    /**
     * Each call wraps a fresh native handle, which is null when native code returns 0.
     */
    public CoreDictionary getConfigurationProperties() {
        return CoreDictionary.fromHandle(nativeGetConfigurationProperties(getHandle()));
    }

    public CoreArray getConfigurations() {
        return CoreArray.fromHandle(nativeGetConfigurations(getHandle()));
    }

    /**
     * Decodes the UTF-8 bytes from native code; a null array yields null, and an
     * UnsupportedEncodingException is rethrown as an ArcGISRuntimeException.
     */
    public String getDictionaryName() {
        String str = null;

        byte[] byteArray = nativeGetDictionaryName(getHandle());

        if (byteArray != null) {
            try {
                str = new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
            }
        }

        return str;
    }

    /**
     * Decoded the same way as getDictionaryName.
     */
    public String getSpecificationType() {
        String str = null;

        byte[] byteArray = nativeGetSpecificationType(getHandle());

        if (byteArray != null) {
            try {
                str = new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
            }
        }

        return str;
    }

    /**
     * The field-name lists come back as new CoreArray wrappers, which are null when native code
     * returns 0.
     */
    public CoreArray getSymbologyFieldNames() {
        return CoreArray.fromHandle(nativeGetSymbologyFieldNames(getHandle()));
    }

    public CoreArray getTextFieldNames() {
        return CoreArray.fromHandle(nativeGetTextFieldNames(getHandle()));
    }

  /**
   * Alias that forwards to fromFile.
   */
  public static CoreDictionarySymbolStyle createFromFile(String filename) {
    return fromFile(filename);
  }
}
