package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreBackgroundGrid;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Represents a background grid defined by its color, grid line color, grid line width, grid size and visibility.
 */
public final class BackgroundGrid {

  /**
   * The core background grid object that this class wraps.
   */
  private final CoreBackgroundGrid mCoreBackgroundGrid;

  /**
   * Returns a new, default BackgroundGrid instance.
   */
  public BackgroundGrid() {
    this(new CoreBackgroundGrid());
  }

  /**
   * Returns a new BackgroundGrid instance with the specified values.
   *
   * @param color         the color for the area between the grid lines
   * @param gridLineColor the color for the grid lines
   * @param gridLineWidth the width of the grid lines
   * @param gridSize      the size of the grid
   * @throws IllegalArgumentException if the {@code gridSize} is less than or equal to 1
   */
  public BackgroundGrid(int color, int gridLineColor, float gridLineWidth, float gridSize) {
    // Validation runs in a static helper because the delegating constructor call must come first,
    // so bad arguments throw before any wrapper exists.
    this(buildCoreGrid(color, gridLineColor, gridLineWidth, gridSize));
  }

  private BackgroundGrid(CoreBackgroundGrid builder) {
    // The core object is stored as given, so this wrapper and any other holder of it share one
    // state, and setters change it for both.
    mCoreBackgroundGrid = builder;
  }

  /**
   * Builds a core background grid object.
   *
   * @param color         the color for the area between the grid lines
   * @param gridLineColor the color for the grid lines
   * @param gridLineWidth the width of the grid lines
   * @param gridSize      the size of the grid
   * @throws IllegalArgumentException if the {@code gridSize} is less than or equal to 1
   * @return a core BackgroundGrid instance
   */
  private static CoreBackgroundGrid buildCoreGrid(
      int color, int gridLineColor, float gridLineWidth, float gridSize) {
    // The width is checked before the size, so when both are invalid the gridLineWidth failure is
    // the one thrown.
    ArgumentChecks.checkFloatArgument(gridLineWidth, "gridLineWidth");
    validateGridSize(gridSize);

    return new CoreBackgroundGrid(CoreTypeConverter.toCoreColor(color), CoreTypeConverter.toCoreColor(gridLineColor),
        gridLineWidth, gridSize);
  }

  /**
   * Checks that the grid size is greater than 1.
   *
   * @throws IllegalArgumentException if the {@code gridSize} is less than or equal to 1
   */
  private static void validateGridSize(float gridSize) {
    // The bound is exclusive: 1 itself is rejected, while 1.01 is accepted.
    if (gridSize <= 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "gridSize"));
    }
  }

  /**
   * Wraps the given core background grid, or returns null if it is null.
   */
  public static BackgroundGrid createFromInternal(CoreBackgroundGrid coreBackgroundGrid) {
    // Null in gives null out, so callers reading an optional core grid need no check of their own.
    return (coreBackgroundGrid != null) ? new BackgroundGrid(coreBackgroundGrid) : null;
  }

  /**
   * Returns the color for the area between the grid lines.
   */
  public int getColor() {
    // Colors go through CoreTypeConverter both ways; getters and setters must use the matching
    // pair so a color set here reads back the same.
    return CoreTypeConverter.fromCoreColor(mCoreBackgroundGrid.getColor());
  }

  /**
   * Returns the color used to paint the grid lines.
   */
  public int getGridLineColor() {
    return CoreTypeConverter.fromCoreColor(mCoreBackgroundGrid.getGridLineColor());
  }

  /**
   * Returns the width of the grid lines.
   */
  public float getGridLineWidth() {
    return mCoreBackgroundGrid.getGridLineWidth();
  }

  /**
   * Returns the size of the grid. Must be greater than 1.
   */
  public float getGridSize() {
    return mCoreBackgroundGrid.getGridSize();
  }

  public CoreBackgroundGrid getInternal() {
    // This is the wrapped instance itself, so changes made through it show up in this wrapper.
    return mCoreBackgroundGrid;
  }

  /**
   * Returns whether the background grid is visible.
   */
  public boolean isVisible() {
    return mCoreBackgroundGrid.isVisible();
  }

  /**
   * Allows you to set the color of the background grid.
   *
   * @param color the background grid color
   */
  public void setColor(int color) {
    mCoreBackgroundGrid.setColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Allows you to set the colour of the grid lines.
   *
   * @param gridLineColor the grid line color
   */
  public void setGridLineColor(int gridLineColor) {
    mCoreBackgroundGrid.setGridLineColor(CoreTypeConverter.toCoreColor(gridLineColor));
  }

  /**
   * Allows you to set the width of the grid lines.
   *
   * @param gridLineWidth the grid line width
   */
  public void setGridLineWidth(float gridLineWidth) {
    ArgumentChecks.checkFloatArgument(gridLineWidth, "gridLineWidth");
    mCoreBackgroundGrid.setGridLineWidth(gridLineWidth);
  }

  /**
   * Allows you to set the size of the grid.
   *
   * @param gridSize the grid size; must be greater than 1
   * @throws IllegalArgumentException if the {@code gridSize} is less than or equal to 1
   */
  public void setGridSize(float gridSize) {
    // Validation comes first so a rejected size never reaches the core grid, and the previous size
    // stays in place.
    validateGridSize(gridSize);
    mCoreBackgroundGrid.setGridSize(gridSize);
  }

  /**
   * Sets whether the background grid is visible.
   *
   * @param visible if true, the grid is drawn for the view
   */
  public void setVisible(boolean visible) {
    mCoreBackgroundGrid.setVisible(visible);
  }
}
