package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreLineSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSimpleFillSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A fill symbol fills are to which it is applied with a texture and a color.  Some of the textures are hatching
 * patterns instead of solid fills.
 */
public final class SimpleFillSymbol extends FillSymbol {

  /**
   * Typed reference to the same core object passed to the base class. It lets getInternal return
   * the concrete type without a cast.
   */
  private final CoreSimpleFillSymbol mSimpleFillSymbol;
  /**
   * Cached style. It is null until it is set by a constructor or setStyle, or read once from the
   * core.
   */
  private Style mStyle;

  /**
   * Constructs a simple fill symbol.
   */
  public SimpleFillSymbol() {
    this(new CoreSimpleFillSymbol());
  }

  private SimpleFillSymbol(CoreSimpleFillSymbol coreSimpleFillSymbol) {
    super(coreSimpleFillSymbol);
    mSimpleFillSymbol = coreSimpleFillSymbol;
  }

  /**
   * Constructs a simple fill symbol given a {@code style}, {@code color}, and {@code outline}.
   *
   * @param style to be used in creating the symbol. Must not be null.
   * @param color used to show the symbol
   * @param outline the {@link LineSymbol outline}
   * @throws IllegalArgumentException if {@code style} is null
   */
  public SimpleFillSymbol(Style style, int color, LineSymbol outline) {
    // The core symbol is built first, so a null style throws before any field is assigned.
    this(createCoreSymbol(style, color, outline));
    mStyle = style;
    // The outline field is inherited. The core symbol receives only the outline's internal object,
    // while this keeps the wrapper passed in.
    mOutline = outline;
  }

  private static CoreSimpleFillSymbol createCoreSymbol(Style style, int color, LineSymbol outline) {
    if (style == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }
    // A null outline is allowed and is passed to the core as a null line symbol.
    CoreLineSymbol coreLineSymbol = (outline != null) ? (CoreLineSymbol) outline.getInternal() : null;
    return new CoreSimpleFillSymbol(CoreTypeConverter.toCore(style), CoreTypeConverter.toCore(color),
      coreLineSymbol);
  }

  /**
   * Creates and returns a SimpleFillSymbol from a CoreSimpleFillSymbol.
   *
   * @param internal core fill symbol
   * @return the simple fill symbol, or null if {@code internal} is null
   */
  public static SimpleFillSymbol createFromInternal(CoreSimpleFillSymbol internal) {
    // Returning null for a null core object avoids creating a wrapper around nothing.
    return (internal != null) ? new SimpleFillSymbol(internal) : null;
  }

  @Override
  public CoreSimpleFillSymbol getInternal() {
    return mSimpleFillSymbol;
  }

  /**
   * Gets the style.
   *
   * @return the style
   */
  public Style getStyle() {
    // After the first read, the cached value is returned without asking the core again.
    if (mStyle == null) {
      mStyle = CoreTypeConverter.fromCore(mSimpleFillSymbol.getStyle());
    }
    return mStyle;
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
    // style keeps its old value and stays consistent with the core.
    mSimpleFillSymbol.setStyle(CoreTypeConverter.toCore(style));
    mStyle = style;
  }

  /**
   * enumeration of fill symbol styles.
   */
  public enum Style {
    /**
     * Specifies backward diagonal hatching
     */
    BACKWARD_DIAGONAL,
    /**
     * Specifies forward diagonal hatching
     */
    FORWARD_DIAGONAL,
    /**
     * Specifies diagonal cross hatching
     *
     */
    DIAGONAL_CROSS,
    /**
     * Specifies a horizontal hatching pattern consisting of horizontal lines
     */
    HORIZONTAL,
    /**
     * Specifies a vertical hatching pattern consisting of vertical lines
     */
    VERTICAL,
    /**
     * Specifies a cross hatching pattern consisting of crosshatches
     */
    CROSS,
    /**
     * Specifies a solid fill
     */
    SOLID,
    /**
     * Specifies no fill
     */
    NULL
  }

  /**
   * Creates a {@link MultilayerPolygonSymbol} from this symbol.
   *
   * @return the multilayer symbol representation
   */
  public MultilayerPolygonSymbol toMultilayerSymbol() {
    // The multilayer symbol is built from the core symbol's current state, not from the Java-side
    // cache.
    return MultilayerPolygonSymbol.createFromInternal(mSimpleFillSymbol.toMultilayerSymbol());
  }
}
