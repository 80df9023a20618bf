/*
 * Builds an image frame from an Android bitmap drawable placed over an envelope or a polygon. Both
 * factories go through create, which turns the drawable into bytes for a temporary core image.
 * That image is handed to the core frame and then disposed.
 */
package com.esri.arcgisruntime.mapping.view;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreImageFrame;
import com.esri.arcgisruntime.internal.util.DrawableConverter;

/**
 * An image placed on the map over an extent or a polygon.
 */
public final class ImageFrame {

  private final CoreImageFrame mCoreImageFrame;

  private ImageFrame(CoreImageFrame coreImageFrame) {
    mCoreImageFrame = coreImageFrame;
  }

  public static ImageFrame fromBitmapDrawable(BitmapDrawable drawable, Envelope extent) {
    return create(drawable, extent);
  }

  public static ImageFrame createFromBitmap(BitmapDrawable drawable, Polygon polygon) {
    return create(drawable, polygon);
  }

  private static ImageFrame create(BitmapDrawable drawable, Geometry geometry) {
    // The drawable is converted before the try block, so a failure here leaves no core image to
    // dispose.
    CoreImage coreImage = new CoreImage(DrawableConverter.toBytes(drawable));
    try {
      // A null geometry throws NullPointerException here; the finally block still disposes the
      // core image.
      return new ImageFrame(new CoreImageFrame(coreImage, geometry.getInternal()));
    } finally {
      // Runs whether or not the frame was built, so the temporary image is disposed after each
      // call to create.
      coreImage.dispose();
    }
  }

  public CoreImageFrame getInternal() {
    return mCoreImageFrame;
  }
}
