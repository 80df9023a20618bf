package com.esri.arcgisruntime.internal.mapping.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Loads the view's images from the resources and converts between dips and pixels.
 */
public final class SymbolImageLoader {

  private SymbolImageLoader() {
  }

  /**
   * The bitmap drawable of a drawable resource, or null when it can't be decoded as a bitmap.
   */
  public static BitmapDrawable loadDrawable(Context context, int resourceId) {
    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
    return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
  }

  public static BitmapDrawable load(Context context, int resourceId) {
    return loadDrawable(context, resourceId);
  }

  public static DisplayMetrics getDisplayMetrics(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics;
  }

  /**
   * The smaller of the display's width and height, in dips.
   */
  public static float getLesserDimensionDips(Context context) {
    DisplayMetrics metrics = getDisplayMetrics(context);
    return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
  }

  public static int dpToPx(float density, double dp) {
    return (int) Math.round(dp * density);
  }

  public static int pxToDp(float density, int px) {
    return Math.round(px / density);
  }

  public static int toPixels(float density, double dips) {
    return dpToPx(density, dips);
  }
}
