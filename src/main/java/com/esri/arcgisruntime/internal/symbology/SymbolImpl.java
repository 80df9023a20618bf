/*
 * Works on one core symbol for an API symbol: it starts swatch creation as core tasks, writes the
 * symbol as JSON, and exposes the JSON members the core reports as unknown or unsupported. The two
 * JSON maps are wrapped on first request, cached, and read-only.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.Collections;
import java.util.Map;

/**
 * The part of a symbol that works on its core symbol: swatches and JSON.
 */
public final class SymbolImpl {

  private final CoreSymbol mCoreSymbol;
  /**
   * Both maps stay null until their getter is first called.
   */
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;

  public SymbolImpl(CoreSymbol coreSymbol) {
    mCoreSymbol = coreSymbol;
  }

  /**
   * The core symbol read from its JSON form.
   */
  public static CoreSymbol createFromJson(String json) {
    // Static and returns a core symbol, not a SymbolImpl, so the caller does the wrapping.
    return CoreSymbol.fromJSON(json);
  }

  public CoreSymbol getCoreSymbol() {
    return mCoreSymbol;
  }

  public CoreTask createSwatchTask(int backgroundColor, float densityScale) {
    // The int color is converted to a core color first, and the core task is returned for the
    // caller to await.
    return mCoreSymbol.createSwatchAsync(CoreTypeConverter.toCoreColor(backgroundColor), densityScale);
  }

  public CoreTask createSwatchTask(int widthDp, int heightDp, float densityScale, int backgroundColor) {
    return mCoreSymbol.createSwatchAsync(widthDp, heightDp, densityScale, CoreTypeConverter.toCoreColor(backgroundColor));
  }

  public CoreTask createSwatchTask(int widthDp, int heightDp, float densityScale, int backgroundColor, Geometry geometry) {
    // A null geometry reaches the core as null; otherwise its internal geometry is passed.
    return mCoreSymbol.createSwatchAsync(widthDp, heightDp, densityScale, CoreTypeConverter.toCoreColor(backgroundColor),
        geometry != null ? geometry.getInternal() : null);
  }

  public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Wrapped once and unmodifiable, so every call returns the same read-only map.
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreSymbol.getUnknownJSON()));
    }
    return mUnknownJson;
  }

  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreSymbol.getUnsupportedJSON()));
    }
    return mUnsupportedJson;
  }

  public String toJson() {
    return mCoreSymbol.toJSON();
  }
}
