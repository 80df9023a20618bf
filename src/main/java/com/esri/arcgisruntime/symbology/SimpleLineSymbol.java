package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A line symbol drawn with a simple style, color and width. It is also used for the outline of a {@link FillSymbol}.
 */
public final class SimpleLineSymbol extends LineSymbol {

  /**
   * Typed reference to the same core object passed to the base class. It lets getInternal return
   * the concrete type without a cast.
   */
  private final CoreSimpleLineSymbol mCoreSimpleLineSymbol;
  /**
   * Cached style. It is null until a constructor or setStyle sets it, or the first getStyle reads
   * it from the core.
   */
  private Style mStyle;

  /**
   * Constructs a simple line symbol.
   */
  public SimpleLineSymbol() {
    this(new CoreSimpleLineSymbol());
  }

  private SimpleLineSymbol(CoreSimpleLineSymbol internal) {
    super(internal);
    mCoreSimpleLineSymbol = internal;
  }

  /**
   * Constructs a simple line symbol given a {@code simpleLineSymbolStyle}, {@code color}, and {@code width}.
   *
   * @param simpleLineSymbolStyle specifies the simple line style
   * @param color of the line symbol
   * @param width of the line symbol
   * @throws IllegalArgumentException if {@code simpleLineSymbolStyle} is null
   */
  public SimpleLineSymbol(Style simpleLineSymbolStyle, int color, float width) {
    // The core symbol is created first, so a null style throws before the cache is set.
    this(createCoreSymbol(simpleLineSymbolStyle, color, width));
    mStyle = simpleLineSymbolStyle;
  }

  /**
   * Constructs a simple line symbol given a {@code simpleLineSymbolStyle}, {@code color}, and {@code width} and an
   * additional {@code markerStyle} and {@code markerPlacement}.
   *
   * @param simpleLineSymbolStyle specifies the simple line style
   * @param color of the line symbol
   * @param width of the line symbol
   * @param markerStyle of the markers to be used at the endpoints of the line
   * @param markerPlacement where the markers are placed on the line
   * @throws IllegalArgumentException if any of the arguments except color and width is null.
   */
  public SimpleLineSymbol(Style simpleLineSymbolStyle, int color, float width, MarkerStyle markerStyle,
      MarkerPlacement markerPlacement) {
    // This constructor leaves the style cache empty. getStyle reads the style from the core on its
    // first call.
    this(createCoreSymbolWithMarkers(simpleLineSymbolStyle, color, width, markerStyle, markerPlacement));
  }

  private static CoreSimpleLineSymbol createCoreSymbol(Style simpleLineSymbolStyle, int color, float width) {
    if (simpleLineSymbolStyle == null) {
      // The message names "style", matching the name used by setStyle and the marker constructor.
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }
    return new CoreSimpleLineSymbol(CoreTypeConverter.toCore(simpleLineSymbolStyle),
        CoreTypeConverter.toCore(color), width);
  }

  private static CoreSimpleLineSymbol createCoreSymbolWithMarkers(Style simpleLineSymbolStyle, int color, float width,
      MarkerStyle markerStyle, MarkerPlacement markerPlacement) {
    // All three enums are checked before any conversion, so no core symbol is created if any of
    // them is null. Color and width are passed through unchecked.
    ArgumentChecks.checkNotNull(simpleLineSymbolStyle, "style");
    ArgumentChecks.checkNotNull(markerStyle, "markerStyle");
    ArgumentChecks.checkNotNull(markerPlacement, "markerPlacement");
    CoreSimpleLineSymbol internal = new CoreSimpleLineSymbol(CoreTypeConverter.toCore(simpleLineSymbolStyle),
        CoreTypeConverter.toCore(color), width,
        CoreTypeConverter.toCore(markerStyle), CoreTypeConverter.toCore(markerPlacement));
    return internal;
  }

  /**
   * Creates and returns a SimpleLineSymbol from a CoreSimpleLineSymbol.
   *
   * @param internal the internal
   * @return the simple line symbol, or null if {@code internal} is null
   */
  public static SimpleLineSymbol createFromInternal(CoreSimpleLineSymbol internal) {
    return (internal != null) ? new SimpleLineSymbol(internal) : null;
  }

  @Override
  public CoreSimpleLineSymbol getInternal() {
    return mCoreSimpleLineSymbol;
  }

  /**
   * Gets the placement of the marker.
   *
   * @return the marker placement
   */
  public MarkerPlacement getMarkerPlacement() {
    // Unlike the line style, the marker placement and marker style are not cached and are read
    // from the core on every call.
    return CoreTypeConverter.fromCore(mCoreSimpleLineSymbol.getMarkerPlacement());
  }

  /**
   * Gets the marker style.
   *
   * @return the style
   */
  public MarkerStyle getMarkerStyle() {
    // Read from the core on every call, with no Java-side cache.
    return CoreTypeConverter.fromCore(mCoreSimpleLineSymbol.getMarkerStyle());
  }

  /**
   * Gets the style of the simple line symbol.
   *
   * @return the style
   */
  public Style getStyle() {
    // After the first read, the cached style is returned without asking the core again.
    if (mStyle == null) {
      mStyle = CoreTypeConverter.fromCore(mCoreSimpleLineSymbol.getStyle());
    }
    return mStyle;
  }

  /**
   * Sets the placement of the marker.
   *
   * @param markerPlacement the marker placement to set
   * @throws IllegalArgumentException if {@code markerPlacement} is null
   */
  public void setMarkerPlacement(MarkerPlacement markerPlacement) {
    // A null placement is rejected before conversion, so the core is never changed by a bad
    // argument.
    ArgumentChecks.checkNotNull(markerPlacement, "markerPlacement");
    mCoreSimpleLineSymbol.setMarkerPlacement(CoreTypeConverter.toCore(markerPlacement));
  }

  /**
   * Sets the marker style.
   *
   * @param markerStyle the style to set
   * @throws IllegalArgumentException if {@code markerStyle} is null
   */
  public void setMarkerStyle(MarkerStyle markerStyle) {
    ArgumentChecks.checkNotNull(markerStyle, "markerStyle");
    mCoreSimpleLineSymbol.setMarkerStyle(CoreTypeConverter.toCore(markerStyle));
  }

  /**
   * Sets the style.
   *
   * @param style to be set
   * @throws IllegalArgumentException if {@code style} is null
   */
  public void setStyle(Style style) {
    if (style == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }
    // The core is updated before the cache. If the conversion or core call throws, the cached
    // style keeps its old value.
    mCoreSimpleLineSymbol.setStyle(CoreTypeConverter.toCore(style));
    mStyle = style;
  }

  /**
   * Enumeration of available simple line styles.
   */
  public enum Style {
    /**
     * Specifies a dashed line
     */
    DASH,
    /**
     * Specifies a dash-dot line
     */
    DASH_DOT,
    /**
     * Specifies a line with two dots between each dash
     *
     */
    DASH_DOT_DOT,
    /**
     * Specifies a dotted line
     */
    DOT,
    /**
     * Specifies no line
     */
    NULL,
    /**
     * Specifies a solid line
     */
    SOLID,
    /**
     * Specifies long dashes
     */
    LONG_DASH,
    /**
     * Specifies a line of alternating long dashes and dots
     */
    LONG_DASH_DOT,
    /**
     * Specifies short dashes
     */
    SHORT_DASH,
    /**
     * Specifies a line of alternating short dashes and dots
     */
    SHORT_DASH_DOT,
    /**
     * Specifies a line with two dots between each short dash
     */
    SHORT_DASH_DOT_DOT,
    /**
     * Specifies short dots.
     */
    SHORT_DOT
  }

  /**
   * Enumeration for where a marker may be placed in a simple line symbol.
   */
  public enum MarkerPlacement {
    /**
     * Specifies a marker at the begin point of the line.
     */
    BEGIN,
    /**
     * Specifies a marker at the end point of the line.
     */
    END,
    /**
     * Specifies a marker at the begin and end points of the line.
     */
    BEGIN_AND_END
  }

  /**
   * Enumeration for the style of the marker in a simple line symbol.
   */
  public enum MarkerStyle {
    /**
     * No marker specified.
     */
    NONE,
    /**
     * An arrow style marker.
     */
    ARROW
  }

  /**
   * Creates a {@link MultilayerPolylineSymbol} from this symbol.
   *
   * @return the multilayer symbol representation
   */
  public MultilayerPolylineSymbol toMultilayerSymbol() {
    // The multilayer symbol is built from the core symbol's current state, including marker style
    // and placement.
    return MultilayerPolylineSymbol.createFromInternal(mCoreSimpleLineSymbol.toMultilayerSymbol());
  }
}
