package com.esri.arcgisruntime.symbology;

import android.content.Context;
import android.graphics.Bitmap;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.symbology.SymbolImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.BitmapConverter;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Map;

import callbacks.WrapperCallbacks;

/**
 * Symbol is the base class for all symbols.
 */
public class Symbol implements JsonSerializable {

  /**
   * Built once in the static block below. Every createFromInternal call goes through this cache.
   */
  private static final WrapperCache.WrapperCallback<CoreSymbol, Symbol> WRAPPER_CALLBACK;
  private static final WrapperCache<CoreSymbol, Symbol> WRAPPER_CACHE;

  private final SymbolImpl mSymbolImpl;

  static {
    // Assigned first because the next line reads it. A blank static final can't be read before it
    // is assigned.
    WRAPPER_CALLBACK = WrapperCallbacks.SYMBOL_FACTORY;
    WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);
  }

  public Symbol(CoreSymbol coreSymbol) {
    mSymbolImpl = new SymbolImpl(coreSymbol);
  }

  /**
   * Always constructs a new base Symbol and skips WRAPPER_CACHE. Two calls with one core symbol
   * give two distinct objects.
   */
  private static Symbol wrapCoreSymbol(CoreSymbol core) {
    return new Symbol(core);
  }

  /**
   * Unlike createFromInternal, this never returns a cached wrapper. The result is a plain Symbol
   * whatever kind the core symbol is.
   */
  public static Symbol fromCoreSymbol(CoreSymbol core) {
    return wrapCoreSymbol(core);
  }

  /**
   * Get or create a wrapped symbol instance from the core symbol.
   *
   * @param coreSymbol the internal CoreSymbol.
   *
   * @return Wrapped symbol instance.
   */
  public static Symbol createFromInternal(CoreSymbol coreSymbol) {
    // A null core maps to null. Otherwise the cache supplies the wrapper, building it through
    // WRAPPER_CALLBACK when needed.
    return coreSymbol != null ? WRAPPER_CACHE.get(coreSymbol) : null;
  }

  /**
   * Creates a Symbol from a json representation.
   *
   * @param json the json representation to parse the symbol from
   *
   * @return the parsed Symbol instance.
   */
  public static Symbol fromJson(String json) {
    // Empty input is rejected before parsing is attempted.
    ArgumentChecks.checkNotEmpty(json, "json");
    CoreSymbol coreSymbol = SymbolImpl.createFromJson(json);
    return CoreTypeConverter.fromCoreSymbol(coreSymbol);
  }

  /**
   * Creates an asynchronous task that will return a swatch of the Symbol as a Bitmap from the task on completion.
   *
   * @param backgroundColor the background color
   * @param densityScale the display density scale factor
   * @return a future with a new swatch of the Symbol as a Bitmap
   */
  public ListenableFuture<Bitmap> createSwatchAsync(int backgroundColor, float densityScale) {
    // The core returns swatch pixels in BGRA order. They are converted into a Bitmap when the
    // task's result arrives.
    final CoreResultFuture<Bitmap> bitmapResultFuture = new CoreResultFuture<Bitmap>(
        mSymbolImpl.createSwatchTask(backgroundColor, densityScale)) {
      @Override
      public Bitmap convertResult(CoreElement coreElement) {
        return BitmapConverter.fromPixels(coreElement.getImage(), BitmapConverter.PixelFormat.BGRA);
      }
    };
    return bitmapResultFuture;
  }

  /**
   * Creates an asynchronous task that will return a swatch of the Symbol as a Bitmap from the task on completion.
   *
   * @param widthDp the width of the resulting image
   * @param heightDp the height of the resulting image
   * @param densityScale the display density scale factor
   * @param backgroundColor the background color
   *
   * @return a future with a new swatch of the Symbol as a Bitmap
   */
  public ListenableFuture<Bitmap> createSwatchAsync(int widthDp, int heightDp, float densityScale, int backgroundColor) {
    // Parameter order differs from the two-argument overload: background color comes last here and
    // first there. Both are ints, so swapping them still compiles.
    final CoreResultFuture<Bitmap> bitmapResultFuture = new CoreResultFuture<Bitmap>(
        mSymbolImpl.createSwatchTask(widthDp, heightDp, densityScale, backgroundColor)) {
      @Override
      public Bitmap convertResult(CoreElement mCoreElement) {
        return BitmapConverter.fromPixels(mCoreElement.getImage(), BitmapConverter.PixelFormat.BGRA);
      }
    };
    return bitmapResultFuture;
  }

  /**
   * Creates an asynchronous task that will return a swatch of the Symbol as a Bitmap from the task on completion.
   *
   * @param widthDp the width of the resulting image
   * @param heightDp the height of the resulting image
   * @param densityScale the display density scale factor
   * @param backgroundColor the background color
   * @param geometry the input geometry used to render the symbol's swatch
   * @return a future with a new swatch of the Symbol as a Bitmap
   */
  public ListenableFuture<Bitmap> createSwatchAsync(int widthDp, int heightDp, float densityScale, int backgroundColor, Geometry geometry) {
    // Same conversion as the other overloads. The geometry is passed to the core task without a
    // check here.
    final CoreResultFuture<Bitmap> bitmapResultFuture = new CoreResultFuture<Bitmap>(
        mSymbolImpl.createSwatchTask(widthDp, heightDp, densityScale, backgroundColor, geometry)) {
      @Override
      public Bitmap convertResult(CoreElement mCoreElement) {
        return BitmapConverter.fromPixels(mCoreElement.getImage(), BitmapConverter.PixelFormat.BGRA);
      }
    };
    return bitmapResultFuture;
  }

  /**
   * Creates an asynchronous task that will return a swatch of the Symbol as a Bitmap from the task on completion.
   *
   * @param context the context is used to lookup the display density
   * @param backgroundColor the background color
   *
   * @return a future with a new swatch of the Symbol as a Bitmap
   */
  public ListenableFuture<Bitmap> createSwatchAsync(Context context, int backgroundColor) {
    // The context is needed only for density. A 320 dpi screen reports density 2.0, which becomes
    // the swatch scale factor.
    ArgumentChecks.checkNotNull(context, "context");
    final CoreResultFuture<Bitmap> bitmapResultFuture = new CoreResultFuture<Bitmap>(
        mSymbolImpl.createSwatchTask(
            backgroundColor,
            context.getResources().getDisplayMetrics().density)) {
      @Override
      public Bitmap convertResult(CoreElement mCoreElement) {
        return BitmapConverter.fromPixels(mCoreElement.getImage(), BitmapConverter.PixelFormat.BGRA);
      }
    };
    return bitmapResultFuture;
  }

  /**
   * Returns the Core equivalent Symbol object.
   *
   * @return the Core equivalent of the Symbol.
   */
  public CoreSymbol getInternal() {
    return mSymbolImpl.getCoreSymbol();
  }

  @Override
  public Map<String, Object> getUnknownJson() {
    return mSymbolImpl.getUnknownJson();
  }

  @Override
  public Map<String, Object> getUnsupportedJson() {
    return mSymbolImpl.getUnsupportedJson();
  }

  /**
   * Returns a json representation of this symbol.
   *
   * @return representation of this symbol in json format
   *
   * @see #fromJson(String)
   */
  @Override
  public String toJson() {
    return mSymbolImpl.toJson();
  }

}
