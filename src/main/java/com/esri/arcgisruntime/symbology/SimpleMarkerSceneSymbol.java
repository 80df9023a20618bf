package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSceneSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A marker symbol with a basic 3D shape style, a color and a size, for use in scenes.
 **/
public final class SimpleMarkerSceneSymbol extends MarkerSceneSymbol {

  private final CoreSimpleMarkerSceneSymbol mCoreSimpleMarkerSymbol;

  /**
   * Wraps an existing internal simple marker scene symbol.
   */
  private SimpleMarkerSceneSymbol(CoreSimpleMarkerSceneSymbol coreSimpleMarkerSceneSymbol) {
    // Every constructor and factory ends here, so the superclass and mCoreSimpleMarkerSymbol
    // always hold the same core symbol.
    super(coreSimpleMarkerSceneSymbol);
    mCoreSimpleMarkerSymbol = coreSimpleMarkerSceneSymbol;
  }

  /**
   * Initialize a Simple Marker Scene Symbol with width, height, and depth symbolized with a color.
   *
   * @param style          the shape of the Simple Marker Scene Symbol
   * @param color          the color of the Simple Marker Scene Symbol
   * @param width          the width of the Simple Marker Scene Symbol
   * @param height         the height of the Simple Marker Scene Symbol
   * @param depth          the depth of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public SimpleMarkerSceneSymbol(Style style, int color, double width, double height, double depth,
      AnchorPosition anchorPosition) {

    // The checks run inside createCoreSymbol because nothing may come before this(). A bad
    // argument therefore throws before the superclass is built.
    this(createCoreSymbol(style, color, width, height, depth, anchorPosition));
  }

  /**
   * Shared tail of the shape factories. They pass width, height and depth in the public order, and
   * createCoreSymbol reorders them for the core.
   */
  private static SimpleMarkerSceneSymbol createWrapped(Style style, int color, double width, double height, double depth,
      AnchorPosition anchorPosition) {
    return new SimpleMarkerSceneSymbol(createCoreSymbol(style, color, width, height, depth, anchorPosition));
  }

  /**
   * Style and anchorPosition must be non-null, and width, height and depth must be positive. Color
   * is not range-checked; any int is accepted.
   */
  private static CoreSimpleMarkerSceneSymbol createCoreSymbol(Style style, int color, double width, double height, double depth,
      AnchorPosition anchorPosition) {

    ArgumentChecks.checkNotNull(style, "style");
    ArgumentChecks.checkPositive(width, "width");
    ArgumentChecks.checkPositive(height, "height");
    ArgumentChecks.checkPositive(depth, "depth");
    ArgumentChecks.checkNotNull(anchorPosition, "anchorPosition");

    // the internal symbol takes the height before the width
    return new CoreSimpleMarkerSceneSymbol(
        CoreTypeConverter.toCoreSceneStyle(style),
        CoreTypeConverter.toCoreColor(color),
        height, width, depth,
        CoreTypeConverter.toCoreAnchorPosition(anchorPosition));
  }

  /**
   * Creates a cone with the given diameter and height, symbolized with a color.
   *
   * @param color    the color of the Simple Marker Scene Symbol
   * @param diameter the diameter of the Simple Marker Scene Symbol
   * @param height   the height of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCone(int color, double diameter, double height) {
    // Each short factory defers to its anchor-taking overload with
    // MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION, so validation lives in one place per shape.
    return createCone(color, diameter, height, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a cone with the given diameter and height, symbolized with a color and placed at the given anchor
   * position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param diameter       the diameter of the Simple Marker Scene Symbol
   * @param height         the height of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCone(int color, double diameter, double height, AnchorPosition anchorPosition) {

    // Diameter is checked here even though createCoreSymbol checks width and depth again. The
    // failure then names diameter rather than width. Height is left to createCoreSymbol and is
    // reported as height.
    ArgumentChecks.checkPositive(diameter, "diameter");

    // Diameter fills both width and depth. createCone(c, 2.0, 5.0) gives width 2, height 5 and
    // depth 2, and the core receives 5, 2, 2.
    return createWrapped(Style.CONE, color, diameter, height, diameter, anchorPosition);
  }

  /**
   * Creates a cube whose width, height, and depth all equal the size, symbolized with a color.
   *
   * @param color the color of the Simple Marker Scene Symbol
   * @param size  the size of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCube(int color, double size) {
    return createCube(color, size, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a cube whose width, height, and depth all equal the size, symbolized with a color and placed at the given
   * anchor position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param size           the size of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCube(int color, double size, AnchorPosition anchorPosition) {

    ArgumentChecks.checkPositive(size, "size");

    // One value sets all three dimensions: size 3.0 gives a 3 by 3 by 3 cube.
    return createWrapped(Style.CUBE, color, size, size, size, anchorPosition);
  }

  /**
   * Creates a cylinder with the given diameter and height, symbolized with a color.
   *
   * @param color    the color of the Simple Marker Scene Symbol
   * @param diameter the diameter of the Simple Marker Scene Symbol
   * @param height   the height of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCylinder(int color, double diameter, double height) {
    return createCylinder(color, diameter, height, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a cylinder with the given diameter and height, symbolized with a color and placed at the given anchor
   * position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param diameter       the diameter of the Simple Marker Scene Symbol
   * @param height         the height of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createCylinder(int color, double diameter, double height, AnchorPosition anchorPosition) {

    // Checked before delegating so the error names diameter instead of width.
    ArgumentChecks.checkPositive(diameter, "diameter");

    // Same layout as the cone: diameter sets width and depth, and height stays separate.
    return createWrapped(Style.CYLINDER, color, diameter, height, diameter, anchorPosition);
  }

  /**
   * Creates a diamond whose width and depth equal the size, with the given height, symbolized with a color.
   *
   * @param color  the color of the Simple Marker Scene Symbol
   * @param size   the size of the Simple Marker Scene Symbol
   * @param height the height of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createDiamond(int color, double size, double height) {
    return createDiamond(color, size, height, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a diamond whose width and depth equal the size, with the given height, symbolized with a color and placed
   * at the given anchor position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param size           the size of the Simple Marker Scene Symbol
   * @param height         the height of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createDiamond(int color, double size, double height, AnchorPosition anchorPosition) {

    ArgumentChecks.checkPositive(size, "size");

    // Size sets width and depth, and height passes through. createDiamond(c, 4.0, 6.0) becomes
    // width 4, height 6, depth 4.
    return createWrapped(Style.DIAMOND, color, size, height, size, anchorPosition);
  }

  /**
   * Create a Simple Marker Scene Symbol from the internal Core Simple Marker Scene Symbol.
   *
   * @param coreSimpleMarkerSceneSymbol the internal simple marker scene symbol
   */
  public static SimpleMarkerSceneSymbol createFromInternal(CoreSimpleMarkerSceneSymbol coreSimpleMarkerSceneSymbol) {
    // A null core maps to null rather than an exception, so callers converting optional core
    // values must handle null.
    if (coreSimpleMarkerSceneSymbol != null) {
      return new SimpleMarkerSceneSymbol(coreSimpleMarkerSceneSymbol);
    }
    return null;
  }

  /**
   * Creates a sphere of the given diameter, symbolized with a color.
   *
   * @param color    the color of the Simple Marker Scene Symbol
   * @param diameter the diameter of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createSphere(int color, double diameter) {
    return createSphere(color, diameter, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a sphere of the given diameter, symbolized with a color and placed at the given anchor position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param diameter       the diameter of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createSphere(int color, double diameter, AnchorPosition anchorPosition) {

    ArgumentChecks.checkPositive(diameter, "diameter");

    // Diameter sets all three dimensions, so a sphere can't be stretched through this factory.
    return createWrapped(Style.SPHERE, color, diameter, diameter, diameter, anchorPosition);
  }

  /**
   * Creates a tetrahedron whose width and depth equal the size, with the given height, symbolized with a color.
   *
   * @param color  the color of the Simple Marker Scene Symbol
   * @param size   the size of the Simple Marker Scene Symbol
   * @param height the height of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createTetrahedron(int color, double size, double height) {
    return createTetrahedron(color, size, height, MarkerSceneSymbol.DEFAULT_ANCHOR_POSITION);
  }

  /**
   * Creates a tetrahedron whose width and depth equal the size, with the given height, symbolized with a color and
   * placed at the given anchor position.
   *
   * @param color          the color of the Simple Marker Scene Symbol
   * @param size           the size of the Simple Marker Scene Symbol
   * @param height         the height of the Simple Marker Scene Symbol
   * @param anchorPosition the anchor position of the Simple Marker Scene Symbol
   */
  public static SimpleMarkerSceneSymbol createTetrahedron(int color, double size, double height, AnchorPosition anchorPosition) {

    ArgumentChecks.checkPositive(size, "size");

    // Laid out like the diamond: size sets width and depth, and height is separate.
    return createWrapped(Style.TETRAHEDRON, color, size, height, size, anchorPosition);
  }

  /**
   * The style of the SimpleMarkerSceneSymbol.
   *
   * @return the style of the marker.
   */
  public Style getStyle() {

    // Read from the core on every call with no Java-side cache, so changes made directly on the
    // core show at once.
    return CoreTypeConverter.fromCoreSceneStyle(mCoreSimpleMarkerSymbol.getStyle());
  }

  /**
   * Set a style to the SimpleMarkerSceneSymbol.
   *
   * @param style the style of the marker.
   */
  public void setStyle(Style style) {

    // Null is rejected before the core is touched, so a failed call leaves the style unchanged.
    ArgumentChecks.checkNotNull(style, "style");

    mCoreSimpleMarkerSymbol.setStyle(CoreTypeConverter.toCoreSceneStyle(style));
  }

  public enum Style {
    CUBE,
    CONE,
    CYLINDER,
    DIAMOND,
    SPHERE,
    TETRAHEDRON
  }
}
