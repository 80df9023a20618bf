package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Keeps Java-side caches of style and outline next to the core symbol. Setters write the core
 * first, then the cache.
 */
public final class SimpleMarkerSymbol extends MarkerSymbol {

  private final CoreSimpleMarkerSymbol mCoreSimpleMarkerSymbol;

  /**
   * Null means not yet read. It is filled by the style-taking constructor, by setStyle, or by the
   * first getStyle.
   */
  private Style mStyle;
  /**
   * Null until the first getOutline or setOutline. After that, the same wrapper is returned on
   * every call.
   */
  private SimpleLineSymbol mOutline;

  public SimpleMarkerSymbol() {
    // No style is given here, so mStyle stays null and the first getStyle asks the core.
    this(new CoreSimpleMarkerSymbol());
  }

  private SimpleMarkerSymbol(CoreSimpleMarkerSymbol coreSimpleMarkerSymbol) {
    super(coreSimpleMarkerSymbol);
    mCoreSimpleMarkerSymbol = coreSimpleMarkerSymbol;
  }

  /**
   * Creates a Simple Marker of a specific style.
   *
   * @param style defines the Simple Marker symbol style
   * @param color represents the symbol color
   * @param size  represents the symbol size
   */
  public SimpleMarkerSymbol(Style style, int color, float size) {
    // Recorded only after the core symbol exists, so the cache never holds a style the core
    // rejected.
    this(createCoreSymbol(style, color, size));
    mStyle = style;
  }

  private static CoreSimpleMarkerSymbol createCoreSymbol(Style style, int color, float size) {
    ArgumentChecks.checkNotNull(style, "style");
    ArgumentChecks.checkPositive(size, "size");
    return new CoreSimpleMarkerSymbol(
        CoreTypeConverter.toCoreMarkerStyle(style),
        CoreTypeConverter.toCoreColor(color),
        size);
  }

  /**
   * Create a Simple Marker Symbol from the internal Core Simple Marker Symbol.
   *
   * @param coreSimpleMarkerSymbol the internal simple marker symbol
   */
  public static SimpleMarkerSymbol createFromInternal(CoreSimpleMarkerSymbol coreSimpleMarkerSymbol) {
    if (coreSimpleMarkerSymbol != null) {
      return new SimpleMarkerSymbol(coreSimpleMarkerSymbol);
    }
    return null;
  }

  /**
   * Retrieves the symbol color.
   *
   * @return symbol color.
   */
  public int getColor() {
    return CoreTypeConverter.fromCoreColor(mCoreSimpleMarkerSymbol.getColor());
  }

  /**
   * Retrieves the outline of the symbol.
   *
   * @return symbol outline.
   */
  public SimpleLineSymbol getOutline() {
    if (mOutline == null) {
      // Cached after the first read. An outline changed directly on the core afterwards won't be
      // reflected here.
      mOutline = CoreTypeConverter.fromCoreSimpleLineSymbol(mCoreSimpleMarkerSymbol.getOutline());
    }
    return mOutline;
  }

  /**
   * Retrieves the symbol size.
   *
   * @return symbol size.
   */
  public float getSize() {
    return mCoreSimpleMarkerSymbol.getSize();
  }

  /**
   * Defines the Simple Marker symbol style.
   *
   * @return symbol style.
   */
  public Style getStyle() {
    if (mStyle == null) {
      mStyle = CoreTypeConverter.fromCoreMarkerStyle(mCoreSimpleMarkerSymbol.getStyle());
    }
    return mStyle;
  }

  /**
   * Sets the color of the symbol.
   *
   * @param color to be assigned to the symbol
   */
  public void setColor(int color) {
    mCoreSimpleMarkerSymbol.setColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Sets the outline of the symbol.
   *
   * @param outline to be assigned to the symbol
   */
  public void setOutline(SimpleLineSymbol outline) {
    if (outline == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "outline"));
    }
    // The core is updated first, so if that call throws, the cached outline keeps its old value.
    mCoreSimpleMarkerSymbol.setOutline(outline.getInternal());
    mOutline = outline;
  }

  /**
   * Sets the size of the symbol.
   *
   * @param size to be assigned to the symbol
   */
  public void setSize(float size) {
    mCoreSimpleMarkerSymbol.setSize(size);
  }

  /**
   * Set the symbol style or the shape of the Simple Marker symbol.
   *
   * @param style defines the Simple Marker symbol style
   */
  public void setStyle(Style style) {
    if (style == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }
    // Same order as setOutline: the core is updated before the cache.
    mCoreSimpleMarkerSymbol.setStyle(CoreTypeConverter.toCoreMarkerStyle(style));
    mStyle = style;
  }

  /**
   * Converts this MarkerSymbol into a MultilayerPointSymbol.
   *
   * @return converted symbol
   */
  public MultilayerPointSymbol toMultilayerSymbol() {
    return MultilayerPointSymbol.createFromInternal(mCoreSimpleMarkerSymbol.toMultilayerSymbol());
  }

  public enum Style {
    CIRCLE,
    CROSS,
    DIAMOND,
    SQUARE,
    TRIANGLE,
    X
  }
}
