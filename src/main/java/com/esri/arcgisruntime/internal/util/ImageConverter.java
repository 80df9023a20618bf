package com.esri.arcgisruntime.internal.util;

import android.graphics.Bitmap;

import com.esri.arcgisruntime.internal.jni.CoreImage;

/**
 * {@link BitmapConverter} under the name that some callers use.
 */
public final class ImageConverter {

  /**
   * The byte order of the pixels in the image buffer.
   */
  public enum PixelFormat {
    BGRA,
    RGBA
  }

  private ImageConverter() {
  }

  public static Bitmap toBitmap(CoreImage image, PixelFormat format) {
    return BitmapConverter.fromPixels(image, BitmapConverter.PixelFormat.valueOf(format.name()));
  }
}
