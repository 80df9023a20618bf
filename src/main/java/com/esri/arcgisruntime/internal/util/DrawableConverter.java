package com.esri.arcgisruntime.internal.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.internal.jni.CoreImage;

import java.io.ByteArrayOutputStream;

/**
 * Conversions between drawables and the encoded image bytes that core images are made from.
 */
public final class DrawableConverter {

  private DrawableConverter() {
  }

  /**
   * The drawable's bitmap encoded as PNG, or null without a bitmap.
   */
  public static byte[] toBytes(BitmapDrawable drawable) {
    Bitmap bitmap = drawable != null ? drawable.getBitmap() : null;
    if (bitmap == null) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  public static byte[] toImageBytes(BitmapDrawable drawable) {
    return toBytes(drawable);
  }

  /**
   * A drawable of the encoded image, or null when the bytes hold no image.
   */
  public static BitmapDrawable toDrawable(byte[] imageData, Resources resources) {
    if (imageData == null) {
      return null;
    }
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
  }

  /**
   * A drawable of a core image's encoded bytes, or null without an image.
   */
  public static BitmapDrawable toBitmapDrawable(CoreImage image, Resources resources) {
    return image != null ? toDrawable(image.getEncodedBuffer(), resources) : null;
  }
}
