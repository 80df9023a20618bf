package com.esri.arcgisruntime.internal.util;

import android.graphics.Bitmap;

import com.esri.arcgisruntime.internal.jni.CoreByteArray;
import com.esri.arcgisruntime.internal.jni.CoreImage;

/**
 * Turns the raw pixels of a core image into a bitmap.
 */
public final class BitmapConverter {

  /**
   * The byte order of the pixels in the image buffer.
   */
  public enum PixelFormat {
    BGRA,
    RGBA
  }

  private BitmapConverter() {
  }

  /**
   * The image as an ARGB bitmap, or null for a missing or empty image.
   */
  public static Bitmap fromPixels(CoreImage image, PixelFormat format) {
    if (image == null) {
      return null;
    }
    CoreByteArray buffer = image.getBuffer();
    byte[] bytes = buffer != null ? buffer.getBytes() : null;
    int width = image.getWidth();
    int height = image.getHeight();
    if (bytes == null || width <= 0 || height <= 0 || bytes.length < width * height * 4) {
      return null;
    }
    int[] colors = new int[width * height];
    for (int i = 0; i < colors.length; i++) {
      int r;
      int b;
      if (format == PixelFormat.BGRA) {
        b = bytes[4 * i] & 0xff;
        r = bytes[4 * i + 2] & 0xff;
      } else {
        r = bytes[4 * i] & 0xff;
        b = bytes[4 * i + 2] & 0xff;
      }
      int g = bytes[4 * i + 1] & 0xff;
      int a = bytes[4 * i + 3] & 0xff;
      colors[i] = (a << 24) | (r << 16) | (g << 8) | b;
    }
    return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
  }
}
