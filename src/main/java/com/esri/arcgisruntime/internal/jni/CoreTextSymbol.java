/*
 * Wraps a native text symbol and exposes its text, font, color, size, alignment, outline, halo and
 * background as Java properties. Construction makes a fresh native symbol, either empty or from
 * text, color, size and both alignments, or fromHandle adopts an existing handle. Each property is
 * a pair of static native calls keyed by the handle. Enum properties travel as integer values and
 * come back through each enum's fromValue, colors travel as CoreColor handles with null sent as 0,
 * and floats pass through unchanged. Strings are sent as Java strings but returned as UTF-8 bytes,
 * which the getters decode.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreTextSymbol extends CoreMarkerSymbol {

  public CoreTextSymbol() {

    // The no-argument constructor calls nativeCreate, which matters for fromHandle below.
    handle = nativeCreate();
  }

  public CoreTextSymbol(String text, CoreColor color, float size, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {

    // A null color is sent as handle 0. Both alignments must be non-null because getValue is
    // called on them, and native code receives their integer values.
    handle = nativeCreateWith(text, color != null ? color.getHandle() : 0, size, horizontalAlignment.getValue(), verticalAlignment.getValue());
  }

  public static CoreTextSymbol fromHandle(long h) {

    if (h != 0) {

      // The public constructor runs nativeCreate here, so the new wrapper may already own a native
      // symbol.
      CoreTextSymbol obj = new CoreTextSymbol();

      // If it does, that symbol is destroyed before h is adopted; without this step each
      // fromHandle call would leak one native object. For example, with a nonzero h, a symbol is
      // created, destroyed, and the returned wrapper holds h.
      if (obj.handle != 0) {
        nativeDestroy(obj.handle);
      }

      obj.handle = h;
      return obj;
    } else {
      // A zero handle gives null rather than a wrapper around 0.
      return null;
    }
  }

  private static native long nativeCreate();

  private static native int nativeGetVerticalAlignment(long nativeHandle);

  private static native int nativeGetFontDecoration(long nativeHandle);

  private static native int nativeGetFontStyle(long nativeHandle);

  private static native int nativeGetFontWeight(long nativeHandle);

  private static native int nativeGetHorizontalAlignment(long nativeHandle);

  private static native long nativeGetBackgroundColor(long nativeHandle);

  private static native void nativeSetFontDecoration(long nativeHandle, int fontDecoration);

  private static native void nativeSetFontStyle(long nativeHandle, int fontStyle);

  private static native void nativeSetFontWeight(long nativeHandle, int fontWeight);

  private static native void nativeSetHorizontalAlignment(long nativeHandle, int horizontalAlignment);

  private static native void nativeSetVerticalAlignment(long nativeHandle, int verticalAlignment);

  private static native void nativeSetBackgroundColor(long nativeHandle, long color);

  private static native float nativeGetOutlineWidth(long nativeHandle);

  private static native void nativeSetOutlineWidth(long nativeHandle, float outlineWidth);

  private static native long nativeGetHaloColor(long nativeHandle);

  private static native float nativeGetHaloWidth(long nativeHandle);

  private static native void nativeSetHaloColor(long nativeHandle, long haloColor);

  private static native void nativeSetHaloWidth(long nativeHandle, float haloWidth);

  private static native long nativeGetOutlineColor(long nativeHandle);

  private static native void nativeSetOutlineColor(long nativeHandle, long outlineColor);

  private static native long nativeCreateWith(String text, long color, float size, int xa, int ya);

  private static native void nativeSetText(long nativeHandle, String text);

  private static native float nativeGetSize(long nativeHandle);

  private static native void nativeSetSize(long nativeHandle, float size);

  private static native long nativeGetColor(long nativeHandle);

  private static native void nativeSetColor(long nativeHandle, long color);

  private static native byte[] nativeGetFontFamily(long nativeHandle);

  private static native void nativeSetFontFamily(long nativeHandle, String fontFamily);

  private static native byte[] nativeGetText(long nativeHandle);

  public VerticalAlignment getVerticalAlignment() {
    // The stored integer is turned back into a VerticalAlignment through fromValue.
    return VerticalAlignment.fromValue(nativeGetVerticalAlignment(this.getHandle()));
  }

  public float getOutlineWidth() {
    return nativeGetOutlineWidth(this.getHandle());
  }

  public void setVerticalAlignment(VerticalAlignment value) {
    // value must be non-null; only its integer value is sent to native code.
    nativeSetVerticalAlignment(this.getHandle(), value.getValue());
  }

  public String getFontFamily() {
    // Native code returns the font family as UTF-8 bytes. Null stays null, and a decoding failure
    // is rethrown as an ArcGISRuntimeException with COMMONUSERDEFINEDFAILURE.
    byte[] fontFamily = nativeGetFontFamily(getHandle());
    String finalString = null;

    if (fontFamily != null) {
      try {
        finalString = new String(fontFamily, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public void setOutlineWidth(float value) {
    nativeSetOutlineWidth(this.getHandle(), value);
  }

  public void setFontFamily(String value) {
    // The font family is passed as a Java string, while getFontFamily reads it back as bytes and
    // decodes them.
    nativeSetFontFamily(this.getHandle(), value);
  }

  public HorizontalAlignment getHorizontalAlignment() {
    return HorizontalAlignment.fromValue(nativeGetHorizontalAlignment(this.getHandle()));
  }

  public float getHaloWidth() {
    return nativeGetHaloWidth(this.getHandle());
  }

  public void setHorizontalAlignment(HorizontalAlignment value) {
    nativeSetHorizontalAlignment(this.getHandle(), value.getValue());
  }

  public void setHaloWidth(float value) {
    nativeSetHaloWidth(this.getHandle(), value);
  }

  public CoreColor getOutlineColor() {
    // The native color handle is wrapped through CoreColor.fromHandle rather than cached in Java,
    // so each call reads the current native value.
    return CoreColor.fromHandle(nativeGetOutlineColor(this.getHandle()));
  }

  public FontWeight getFontWeight() {
    return FontWeight.fromValue(nativeGetFontWeight(this.getHandle()));
  }

  public void setOutlineColor(CoreColor value) {
    // A null color is sent as handle 0; the halo, background and main color setters use the same
    // mapping.
    nativeSetOutlineColor(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setFontWeight(FontWeight value) {
    // As with the other enum setters, a null value fails on getValue before any native call is
    // made.
    nativeSetFontWeight(this.getHandle(), value.getValue());
  }

  public CoreColor getHaloColor() {
    return CoreColor.fromHandle(nativeGetHaloColor(this.getHandle()));
  }

  public FontDecoration getFontDecoration() {
    return FontDecoration.fromValue(nativeGetFontDecoration(this.getHandle()));
  }

  public void setHaloColor(CoreColor value) {
    nativeSetHaloColor(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setFontDecoration(FontDecoration value) {
    nativeSetFontDecoration(this.getHandle(), value.getValue());
  }

  public FontStyle getFontStyle() {
    return FontStyle.fromValue(nativeGetFontStyle(this.getHandle()));
  }

  public void setFontStyle(FontStyle value) {
    nativeSetFontStyle(this.getHandle(), value.getValue());
  }

  public CoreColor getBackgroundColor() {
    return CoreColor.fromHandle(nativeGetBackgroundColor(this.getHandle()));
  }

  public void setBackgroundColor(CoreColor value) {
    nativeSetBackgroundColor(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  public float getSize() {
    return nativeGetSize(this.getHandle());
  }

  public void setSize(float value) {
    // The float is forwarded unchanged, with no range check on the Java side.
    nativeSetSize(this.getHandle(), value);
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(this.getHandle()));
  }

  public void setColor(CoreColor value) {
    nativeSetColor(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  public String getText() {
    // Decoded the same way as getFontFamily, so null bytes give null.
    byte[] text = nativeGetText(getHandle());
    String finalString = null;

    if (text != null) {
      try {
        finalString = new String(text, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public void setText(String value) {
    // Sent as a Java string, whereas getText receives bytes and decodes them.
    nativeSetText(this.getHandle(), value);
  }

}
