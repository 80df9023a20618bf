package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreTextSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Represents drawing text with a symbol.
 */
public final class TextSymbol extends MarkerSymbol {

  /**
   * The same object that is passed to the superclass, held with its exact type so the
   * text-specific calls need no casts.
   */
  private final CoreTextSymbol mCoreTextSymbol;

  /**
   * Creates an empty text symbol.
   */
  public TextSymbol() {
    // Every property is left at the core's default values.
    this(new CoreTextSymbol());
  }

  /**
   * Creates a text symbol.
   *
   * @param size the size of the text
   * @param text the text
   * @param color the color, specified as a 32-bit color value
   * @param horizontalAlignment the horizontal alignment
   * @param verticalAlignment the vertical alignment
   */
  public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
      VerticalAlignment verticalAlignment) {
    // The core constructor takes the text first and the size third, unlike this constructor's
    // order. Keep the mapping in step if either order changes.
    this(new CoreTextSymbol(text, CoreTypeConverter.colorToCore(color), size,
        CoreTypeConverter.horizontalAlignmentToCore(horizontalAlignment),
        CoreTypeConverter.verticalAlignmentToCore(verticalAlignment)));
  }

  /**
   * Private, so the superclass and this class always wrap one shared core object.
   */
  private TextSymbol(CoreTextSymbol coreTextSymbol) {
    super(coreTextSymbol);
    mCoreTextSymbol = coreTextSymbol;
  }

  /**
   * Returns null for a null core, so optional core symbols map to null.
   */
  public static TextSymbol createFromInternal(CoreTextSymbol coreTextSymbol) {
     return (coreTextSymbol != null) ? new TextSymbol(coreTextSymbol) : null;
  }

  /**
   * Retrieves the background color of the text symbol as a 32-bit value.
   *
   * @return the background color of the text symbol as a 32-bit value
   */
  public int getBackgroundColor() {
    // Colors are converted on every call and never cached, so a getter always shows the current
    // core value.
    return CoreTypeConverter.colorFromCore(mCoreTextSymbol.getBackgroundColor());
  }

  /**
   * Retrieves the color of the text symbol as a 32-bit value.
   *
   * @return the color of the text symbol as a 32-bit value
   */
  public int getColor() {
    return CoreTypeConverter.colorFromCore(mCoreTextSymbol.getColor());
  }

  /**
   * Gets the font decoration.
   *
   * @return the font decoration
   */
  public FontDecoration getFontDecoration() {
    return CoreTypeConverter.fontDecorationFromCore(mCoreTextSymbol.getFontDecoration());
  }

  /**
   * Gets the font family.
   *
   * @return the font family
   */
  public String getFontFamily() {
    return mCoreTextSymbol.getFontFamily();
  }

  /**
   * Gets the font style.
   *
   * @return the font style
   */
  public FontStyle getFontStyle() {
    return CoreTypeConverter.fontStyleFromCore(mCoreTextSymbol.getFontStyle());
  }

  /**
   * Gets the font weight.
   *
   * @return the font weight
   */
  public FontWeight getFontWeight() {
    return CoreTypeConverter.fontWeightFromCore(mCoreTextSymbol.getFontWeight());
  }

  /**
   * Retrieves the halo color of the text symbol as a 32-bit value.
   *
   * @return the halo color of the text symbol as a 32-bit value
   */
  public int getHaloColor() {
    return CoreTypeConverter.colorFromCore(mCoreTextSymbol.getHaloColor());
  }

  /**
   * Retrieves the halo width of the text symbol.
   *
   * @return the halo width of the text symbol
   */
  public float getHaloWidth() {
    return mCoreTextSymbol.getHaloWidth();
  }

  /**
   * Gets the horizontal alignment.
   *
   * @return the horizontal alignment
   */
  public HorizontalAlignment getHorizontalAlignment() {
    return CoreTypeConverter.horizontalAlignmentFromCore(mCoreTextSymbol.getHorizontalAlignment());
  }

  /**
   * Narrows the return type to the core text symbol, which is the same object the superclass
   * wraps.
   */
  @Override
  public CoreTextSymbol getInternal() {
    return mCoreTextSymbol;
  }

  /**
   * Retrieves the outline color of the text symbol as a 32-bit value.
   *
   * @return the outline color of the text symbol as a 32-bit value
   */
  public int getOutlineColor() {
    return CoreTypeConverter.colorFromCore(mCoreTextSymbol.getOutlineColor());
  }

  /**
   * Gets the outline width.
   *
   * @return the outline width
   */
  public float getOutlineWidth() {
    return mCoreTextSymbol.getOutlineWidth();
  }

  /**
   * Gets the size.
   *
   * @return the size
   */
  public float getSize() {
    return mCoreTextSymbol.getSize();
  }

  /**
   * Gets the text.
   *
   * @return the text
   */
  public String getText() {
    return mCoreTextSymbol.getText();
  }

  /**
   * Gets the vertical alignment.
   *
   * @return the vertical alignment
   */
  public VerticalAlignment getVerticalAlignment() {
    return CoreTypeConverter.verticalAlignmentFromCore(mCoreTextSymbol.getVerticalAlignment());
  }

  /**
   * Sets the background color of the text symbol.
   *
   * @param backgroundColor the background color; specified as a 32-bit color value
   */
  public void setBackgroundColor(int backgroundColor) {
    // All setters write through to the core with no Java-side cache, so no cached state needs to
    // be cleared.
    mCoreTextSymbol.setBackgroundColor(CoreTypeConverter.colorToCore(backgroundColor));
  }

  /**
   * Sets the color of the text symbol.
   *
   * @param color the color; specified as a 32-bit color value
   */
  public void setColor(int color) {
    mCoreTextSymbol.setColor(CoreTypeConverter.colorToCore(color));
  }

  /**
   * Sets the font decoration.
   *
   * @param fontDecoration the font decoration
   */
  public void setFontDecoration(FontDecoration fontDecoration) {
    mCoreTextSymbol.setFontDecoration(CoreTypeConverter.fontDecorationToCore(fontDecoration));
  }

  /**
   * Sets the font family.
   *
   * @param fontFamily the font family
   */
  public void setFontFamily(String fontFamily) {
    mCoreTextSymbol.setFontFamily(fontFamily);
  }

  /**
   * Sets the font style.
   *
   * @param fontStyle the font style
   */
  public void setFontStyle(FontStyle fontStyle) {
    mCoreTextSymbol.setFontStyle(CoreTypeConverter.fontStyleToCore(fontStyle));
  }

  /**
   * Sets the font weight.
   *
   * @param fontWeight the font weight
   */
  public void setFontWeight(FontWeight fontWeight) {
    mCoreTextSymbol.setFontWeight(CoreTypeConverter.fontWeightToCore(fontWeight));
  }

  /**
   * Sets the text halo color.
   *
   * @param haloColor the halo color; specified as a 32-bit color value
   */
  public void setHaloColor(int haloColor) {
    mCoreTextSymbol.setHaloColor(CoreTypeConverter.colorToCore(haloColor));
  }

  /**
   * Sets the width of the text symbol halo.
   *
   * @param haloWidth the halo width
   */
  public void setHaloWidth(float haloWidth) {
    // No range check is made here. The value goes to the core unchanged.
    mCoreTextSymbol.setHaloWidth(haloWidth);
  }

  /**
   * Sets the horizontal alignment.
   *
   * @param horizontalAlignment the horizontal alignment
   */
  public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
    mCoreTextSymbol.setHorizontalAlignment(CoreTypeConverter.horizontalAlignmentToCore(horizontalAlignment));
  }

  /**
   * Sets the text symbol outline color.
   *
   * @param outlineColor the outline color; specified as a 32-bit color value
   */
  public void setOutlineColor(int outlineColor) {
    mCoreTextSymbol.setOutlineColor(CoreTypeConverter.colorToCore(outlineColor));
  }

  /**
   * Sets the text symbol outline width.
   *
   * @param outlineWidth the outline width
   */
  public void setOutlineWidth(float outlineWidth) {
    mCoreTextSymbol.setOutlineWidth(outlineWidth);
  }

  /**
   * Sets the symbol size.
   *
   * @param size the size
   */
  public void setSize(float size) {
    // No range check is made here. The value goes to the core unchanged.
    mCoreTextSymbol.setSize(size);
  }

  /**
   * Sets the text.
   *
   * @param text the text
   */
  public void setText(String text) {
    mCoreTextSymbol.setText(text);
  }

  /**
   * Sets the vertical alignment.
   *
   * @param verticalAlignment the vertical alignment
   */
  public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
    mCoreTextSymbol.setVerticalAlignment(CoreTypeConverter.verticalAlignmentToCore(verticalAlignment));
  }

  /**
   * The alignment options along the horizontal axis.
   */
  public enum HorizontalAlignment {

    /**
     * Aligns the text horizontally to the center.
     */
    CENTER,

    /**
     * Aligns the text horizontally to the left.
     */
    LEFT,

    /**
     * Aligns the text horizontally to the right.
     */
    RIGHT
  }

  /**
   * The alignment options along the vertical axis.
   */
  public enum VerticalAlignment {

    /**
     * Aligns the text vertically to the middle.
     */
    MIDDLE,

    /**
     * Aligns the text vertically to the bottom.
     */
    BOTTOM,

    /**
     * Aligns the text vertically to the top.
     */
    TOP
  }

  /**
   * The font style options.
   */
  public enum FontStyle {
    /**
     * These values reach the core only through the CoreTypeConverter font style conversions, in
     * both directions.
     */
    NORMAL,
    ITALIC,
    OBLIQUE
  }

  /**
   * The font weight options.
   */
  public enum FontWeight {
    /**
     * These values reach the core only through the CoreTypeConverter font weight conversions, in
     * both directions.
     */
    BOLD,
    NORMAL
  }

  /**
   * The font decoration options.
   */
  public enum FontDecoration {
    /**
     * These values reach the core only through the CoreTypeConverter font decoration conversions,
     * in both directions.
     */
    LINE_THROUGH,
    NONE,
    UNDERLINE
  }
}
