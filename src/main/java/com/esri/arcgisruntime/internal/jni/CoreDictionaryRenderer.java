/*
 * Configures a native renderer built on a dictionary symbol style, optionally with symbology and
 * text field override dictionaries. The constructors turn each argument into its handle, with 0
 * for null, and create the native renderer. fromHandle adopts an existing handle through the
 * private constructor and the inherited nativeDestroy. Getters wrap native handles in new Java
 * objects, and the setters for the style, scale expression, text visibility and its scale range
 * write straight to native state.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreDictionaryRenderer extends CoreRenderer {

    private static native long nativeCreateWithDictionarySymbolStyle(long style);
    private static native long nativeCreateWithDictionarySymbolStyleAndOverrides(long style, long jniSymbologyFieldOverrides, long jniTextFieldOverrides);
    private static native long nativeGetDictionarySymbolStyle(long handle);
    private static native long nativeGetScaleExpression(long handle);
    private static native void nativeSetScaleExpression(long handle, long expression);
    private static native long nativeGetSymbologyFieldOverrides(long handle);
    private static native long nativeGetTextFieldOverrides(long handle);
    private static native double nativeGetTextVisibilityMaxScale(long handle);
    private static native void nativeSetTextVisibilityMaxScale(long handle, double value);
    private static native double nativeGetTextVisibilityMinScale(long handle);
    private static native void nativeSetTextVisibilityMinScale(long handle, double value);
    private static native boolean nativeGetTextVisible(long handle);
    private static native void nativeSetTextVisible(long handle, boolean value);
    private static native void nativeSetDictionarySymbolStyle(long handle, long nativeHandle);

    /**
     * Used only by fromHandle; its own body creates no native object.
     */
    private CoreDictionaryRenderer() {
    }

    /**
     * A null style is sent as handle 0.
     */
    public CoreDictionaryRenderer(CoreDictionarySymbolStyle style) {
        long jniStyle = 0;

        if (style != null) {
            jniStyle = style.getHandle();
        }

        handle = nativeCreateWithDictionarySymbolStyle(jniStyle);
    }

    /**
     * Each argument may be null and is then sent as 0, so a renderer can have one override
     * dictionary without the other.
     */
    public CoreDictionaryRenderer(CoreDictionarySymbolStyle style, CoreDictionary symbologyFieldOverrides, CoreDictionary textFieldOverrides) {
        long jniStyle = 0;
        long jniSymbologyFieldOverrides = 0;
        long jniTextFieldOverrides = 0;

        if (style != null) {
            jniStyle = style.getHandle();
        }

        if (symbologyFieldOverrides != null) {
            jniSymbologyFieldOverrides = symbologyFieldOverrides.getHandle();
        }

        if (textFieldOverrides != null) {
            jniTextFieldOverrides = textFieldOverrides.getHandle();
        }

        handle = nativeCreateWithDictionarySymbolStyleAndOverrides(jniStyle, jniSymbologyFieldOverrides, jniTextFieldOverrides);
    }

    /**
     * Returns null for 0. Any handle the superclass constructor left is destroyed first, so the
     * result holds only the given handle.
     */
    public static CoreDictionaryRenderer fromHandle(long handle) {
        CoreDictionaryRenderer result = null;

        if (handle != 0) {
            result = new CoreDictionaryRenderer();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * Each getter here wraps the returned handle in a new Java object, which is null when native
     * code returns 0.
     */
    public CoreDictionarySymbolStyle getDictionarySymbolStyle() {
        long handle = nativeGetDictionarySymbolStyle(getHandle());
        return CoreDictionarySymbolStyle.fromHandle(handle);
    }

    public CoreArcadeExpression getScaleExpression() {
        long handle = nativeGetScaleExpression(getHandle());
        return CoreArcadeExpression.fromHandle(handle);
    }

    public CoreDictionary getSymbologyFieldOverrides() {
        long handle = nativeGetSymbologyFieldOverrides(getHandle());
        return CoreDictionary.fromHandle(handle);
    }

    public CoreDictionary getTextFieldOverrides() {
        long handle = nativeGetTextFieldOverrides(getHandle());
        return CoreDictionary.fromHandle(handle);
    }

    /**
     * Scale values pass through unchanged as doubles; nothing here checks the range or how min and
     * max relate, so that is left to native code.
     */
    public double getTextVisibilityMaxScale() {
        return nativeGetTextVisibilityMaxScale(getHandle());
    }

    public void setTextVisibilityMaxScale(double maxScale) {
        nativeSetTextVisibilityMaxScale(getHandle(), maxScale);
    }

    public double getTextVisibilityMinScale() {
        return  nativeGetTextVisibilityMinScale(getHandle());
    }

    public void setTextVisibilityMinScale(double minScale) {
        nativeSetTextVisibilityMinScale(getHandle(), minScale);
    }

    public boolean isTextVisible() {
        return  nativeGetTextVisible(getHandle());
    }

    /**
     * Writes directly to native state; isTextVisible reads it back from there.
     */
    public void setTextVisible(boolean isTextVisible) {
        nativeSetTextVisible(getHandle(), isTextVisible);
    }

    /**
     * A null expression is sent as handle 0.
     */
    public void setScaleExpression(CoreArcadeExpression nativeHandle) {
        long jniNativeHandle = 0;

        if (nativeHandle != null) {
            jniNativeHandle = nativeHandle.getHandle();
        }

        nativeSetScaleExpression(getHandle(), jniNativeHandle);
    }

    /**
     * A null style is sent as handle 0; the style object is only read for its handle.
     */
    public void setDictionarySymbolStyle(CoreDictionarySymbolStyle symbolStyle) {
        long jniHandle = 0;

        if (symbolStyle != null) {
            jniHandle = symbolStyle.getHandle();
        }

        nativeSetDictionarySymbolStyle(getHandle(), jniHandle);
    }

  /**
   * Alias that forwards to isTextVisible.
   */
  public boolean getTextVisible() {
    return isTextVisible();
  }
}
