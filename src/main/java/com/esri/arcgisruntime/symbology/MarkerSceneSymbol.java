package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreMarkerSceneSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Abstract base class for symbols used to render point features in a scene view.
 */
public abstract class MarkerSceneSymbol extends SceneSymbol {

  /**
   * Declared as a constant only; nothing in this class applies it to the core symbol.
   */
  public static final SceneSymbol.AnchorPosition DEFAULT_ANCHOR_POSITION = AnchorPosition.BOTTOM;

  private final CoreMarkerSceneSymbol mCoreMarkerSceneSymbol;

  /**
   * Constructs an instance of MarkerSceneSymbol.
   *
   * @param coreMarkerSceneSymbol The internal core MarkerSceneSymbol
   */
  public MarkerSceneSymbol(CoreMarkerSceneSymbol coreMarkerSceneSymbol) {
    super(coreMarkerSceneSymbol);
    mCoreMarkerSceneSymbol = coreMarkerSceneSymbol;
  }

  /**
   * Gets the point location relative to the geographic location.
   *
   * @return point position
   */
  public AnchorPosition getAnchorPosition() {
    return CoreTypeConverter.toAnchorPosition(mCoreMarkerSceneSymbol.getAnchorPosition());
  }

  /**
   * Returns the color of the symbol.
   *
   * @return color
   */
  public int getColor() {
    return CoreTypeConverter.toColor(mCoreMarkerSceneSymbol.getColor());
  }

  /**
   * The depth of the symbol.
   *
   * @return depth
   */
  public double getDepth() {
    return mCoreMarkerSceneSymbol.getDepth();
  }

  /**
   * Returns the heading of the model.
   *
   * @return heading
   */
  public double getHeading() {
    return mCoreMarkerSceneSymbol.getHeading();
  }

  /**
   * The height of the symbol.
   *
   * @return height
   */
  public double getHeight() {
    return mCoreMarkerSceneSymbol.getHeight();
  }

  /**
   * The pitch of the symbol.
   *
   * @return pitch angle
   */
  public double getPitch() {
    return mCoreMarkerSceneSymbol.getPitch();
  }

  /**
   * The roll angle of the symbol.
   *
   * @return roll angle
   */
  public double getRoll() {
    return mCoreMarkerSceneSymbol.getRoll();
  }

  /**
   * The width of the symbol.
   *
   * @return width
   */
  public double getWidth() {
    return mCoreMarkerSceneSymbol.getWidth();
  }

  /**
   * Sets the point location relative to the geographic location.
   *
   * @param anchorPosition point position
   * @throws NullPointerException if {@code anchorPosition} is null
   */
  public void setAnchorPosition(AnchorPosition anchorPosition) {
    // The null check runs before conversion so the error names the parameter.
    ArgumentChecks.requireNonNull(anchorPosition, "anchorPosition");

    mCoreMarkerSceneSymbol.setAnchorPosition(CoreTypeConverter.toCoreAnchorPosition(anchorPosition));
  }

  /**
   * Sets the color of the symbol.
   *
   * @param color ordered pixel color(ARGB)
   */
  public void setColor(int color) {
    mCoreMarkerSceneSymbol.setColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Set the depth of the symbol. The value is reduced to float precision.
   *
   * @param depth depth
   * @throws IllegalArgumentException if {@code depth} is not positive
   */
  public void setDepth(double depth) {
    ArgumentChecks.requirePositive(depth, "depth");
    // Narrowed to float and widened back so the stored double matches float precision. For
    // example, 0.1 becomes 0.10000000149011612. Zero and negative values are rejected first.
    mCoreMarkerSceneSymbol.setDepth((double) (float) depth);
  }

  /**
   * Sets the heading of the model.
   *
   * @param heading heading
   */
  public void setHeading(double heading) {
    // Heading is narrowed to float without any check, so any value, including NaN, reaches the
    // core.
    mCoreMarkerSceneSymbol.setHeading((float) heading);
  }

  /**
   * Set the height of the symbol. The value is reduced to float precision.
   *
   * @param height height
   * @throws IllegalArgumentException if {@code height} is not positive
   */
  public void setHeight(double height) {
    ArgumentChecks.requirePositive(height, "height");
    mCoreMarkerSceneSymbol.setHeight((double) (float) height);
  }

  /**
   * Sets the pitch.
   *
   * @param pitch pitch
   */
  public void setPitch(double pitch) {
    // Pitch and roll, like heading, are narrowed to float and not range-checked.
    mCoreMarkerSceneSymbol.setPitch((float) pitch);
  }

  /**
   * Sets the roll.
   *
   * @param roll roll
   */
  public void setRoll(double roll) {
    mCoreMarkerSceneSymbol.setRoll((float) roll);
  }

  /**
   * Set the width of the symbol. The value is reduced to float precision.
   *
   * @param width width
   * @throws IllegalArgumentException if {@code width} is not positive
   */
  public void setWidth(double width) {
    ArgumentChecks.requirePositive(width, "width");
    mCoreMarkerSceneSymbol.setWidth((double) (float) width);
  }
}
