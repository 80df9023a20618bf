package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreGrid;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.symbology.Symbol;

/**
 * A Grid defines a grid displayed in a GeoView.
 * 
 */
public abstract class Grid {

  /**
   * Fixed at construction. Every getter and setter delegates to this core grid, and the Java
   * object keeps no grid state of its own.
   */
  private final CoreGrid mCoreGrid;

  /**
   * Creates a Grid from an internal CoreGrid.
   */
  public Grid(final CoreGrid coreGrid){
    // The core grid must not be null, because every accessor dereferences it without a check.
    mCoreGrid = coreGrid;
  }

  /**
   * Returns the internal CoreGrid.
   */
  public CoreGrid getInternal() {
    return mCoreGrid;
  }

  /**
   * The LabelOffset allows the text origin to be offset from its default position.
   * 
   * 
   * @return the label offset
   */
  public double getLabelOffset() {
    return mCoreGrid.getLabelOffset();
  }

  /**
   * The position of the labels relative to the grid.
   * 
   * @return the position
   */
  public LabelPosition getLabelPosition() {
    return CoreTypeConverter.toLabelPosition(mCoreGrid.getLabelPosition());
  }

  /**
   * The number of levels in the grid.
   * 
   * @return the level count
   */
  public int getLevelCount() {
    // This is a narrowing cast to int, so a count beyond the int range would not be represented
    // correctly.
    return (int) mCoreGrid.getLevelCount();
  }

  /**
   * Retrieves a particular Symbol used to display the line at the specified level.
   * 
   * @param level the level
   * @return symbol for the line
   */
  public Symbol getLineSymbol(int level) {
    return CoreTypeConverter.toSymbol(mCoreGrid.getLineSymbol(level));
  }

  /**
   * Retrieves a particular Symbol used to display the text label at the specified level.
   * 
   * @param level the level
   * @return symbol for the text
   */
  public Symbol getTextSymbol(int level) {
    return CoreTypeConverter.toSymbol(mCoreGrid.getTextSymbol(level));
  }

  /**
   * Whether labels are visible.
   * 
   * @return true if the labels are visible
   */
  public boolean isLabelVisible() {
    return mCoreGrid.getLabelVisibility();
  }

  /**
   * Whether the grid is visible.
   * 
   * @return true if the grid is visible.
   */
  public boolean isVisible() {
    return mCoreGrid.getIsVisible();
  }

  /**
   * The LabelOffset allows the text origin to be offset from its default position.
   * 
   * @param labelOffset the label offset
   */
  public void setLabelOffset(double labelOffset) {
    mCoreGrid.setLabelOffset(labelOffset);
  }

  /**
   * The position of the labels relative to the grid.
   * 
   * @param labelPosition the label position
   */
  public void setLabelPosition(LabelPosition labelPosition) {
    // A null position is rejected before it is converted to the core enum.
    ArgumentChecks.checkNotNull(labelPosition, "labelPosition");
    mCoreGrid.setLabelPosition(CoreTypeConverter.toCoreLabelPosition(labelPosition));
  }

  /**
   * Set whether labels are visible.
   * 
   * @param isVisible whether labels are visible
   */
  public void setLabelVisible(boolean isVisible) {
    mCoreGrid.setLabelVisibility(isVisible);
  }

  /**
   * Sets the Symbol used to display the line.
   * 
   * @param level the level to apply the line symbol to
   * @param symbol the symbol for the line
   */
  public void setLineSymbol(int level, Symbol symbol) {
    // A null symbol is rejected, so this method cannot clear the line symbol for a level.
    ArgumentChecks.checkNotNull(symbol, "symbol");
    mCoreGrid.setLineSymbol(level, symbol.getInternal());
  }

  /**
   * Sets the Symbol used to display the text label.
   * 
   * @param level the level to apply the text symbol to
   * @param symbol the symbol for the text
   */
  public void setTextSymbol(int level, Symbol symbol) {
    // A null symbol is rejected, so this method cannot clear the text symbol for a level.
    ArgumentChecks.checkNotNull(symbol, "symbol");
    mCoreGrid.setTextSymbol(level, symbol.getInternal());
  }

  /**
   * Set whether the grid is visible.
   * 
   * @param isVisible whether the grid is visible
   */
  public void setVisible(boolean isVisible) {
    mCoreGrid.setIsVisible(isVisible);
  }

  /**
   * The position of the labels relative to the grid.
   * 
   */
  public static enum LabelPosition {
    /**
     * Labels are positioned relative to their geographic location.
     */
    GEOGRAPHIC,
    /**
     * Labels are positioned in the lower left corner of the map view.
     */
    BOTTOM_LEFT,
    /**
     * Labels are positioned in the top left corner of the map view.
     */
    TOP_LEFT,
    /**
     * Labels are positioned in the lower right corner of the map view.
     */
    BOTTOM_RIGHT,
    /**
     * Labels are positioned in the top right corner of the map view.
     */
    TOP_RIGHT,
    /**
     * Labels are positioned in the center of the map view.
     */
    CENTER,
    /**
     * Labels are positioned on all sides of the map view.
     */
    ALL_SIDES,
  }

}
