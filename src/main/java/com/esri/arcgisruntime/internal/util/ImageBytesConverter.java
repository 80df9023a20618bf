package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreImage;

/**
 * The encoded bytes (PNG, JPEG ...) of core images.
 */
public final class ImageBytesConverter {

  private ImageBytesConverter() {
  }

  public static byte[] toBytes(CoreImage image) {
    return image != null ? image.getEncodedBuffer() : null;
  }
}
