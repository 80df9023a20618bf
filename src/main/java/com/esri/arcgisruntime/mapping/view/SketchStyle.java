/*
 * Holds the four symbols a SketchEditor draws with. The editor reads them through the getters each
 * time it redraws: polygons use the fill symbol, polylines use the line symbol, and every vertex
 * uses the vertex symbol or, for the selected vertex, the selected-vertex symbol. A setter
 * therefore takes effect on the editor's next redraw, not on graphics already drawn.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

/**
 * The symbols a sketch editor draws its geometry with.
 */
public final class SketchStyle {

  /**
   * Colour ints shared by the default symbols below; the outline colour feeds both the line symbol
   * and the fill's outline.
   */
  private static final int OUTLINE_COLOR = 0xFF000000;
  private static final int VERTEX_COLOR = 0xFFFFFFFF;
  private static final int SELECTED_VERTEX_COLOR = 0xFF00FFFF;
  private static final int FILL_COLOR = 0x40000000;

  /**
   * Each part of a sketch is drawn from the start: white square vertices, a cyan selected vertex,
   * a black line and a translucent fill.
   */
  private Symbol mVertexSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.SQUARE, VERTEX_COLOR, 10);
  /**
   * Size 12 against 10 for ordinary vertices, so the selected vertex draws larger.
   */
  private Symbol mSelectedVertexSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.SQUARE, SELECTED_VERTEX_COLOR, 12);
  private Symbol mLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, OUTLINE_COLOR, 2);
  /**
   * The fill has its own outline symbol instance, so replacing mLineSymbol does not change how
   * polygon outlines look.
   */
  private Symbol mFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, FILL_COLOR,
      new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, OUTLINE_COLOR, 2));

  public Symbol getVertexSymbol() {
    return mVertexSymbol;
  }

  public void setVertexSymbol(Symbol vertexSymbol) {
    mVertexSymbol = vertexSymbol;
  }

  public Symbol getSelectedVertexSymbol() {
    return mSelectedVertexSymbol;
  }

  public void setSelectedVertexSymbol(Symbol selectedVertexSymbol) {
    mSelectedVertexSymbol = selectedVertexSymbol;
  }

  public Symbol getLineSymbol() {
    return mLineSymbol;
  }

  public void setLineSymbol(Symbol lineSymbol) {
    mLineSymbol = lineSymbol;
  }

  public Symbol getFillSymbol() {
    return mFillSymbol;
  }

  public void setFillSymbol(Symbol fillSymbol) {
    mFillSymbol = fillSymbol;
  }
}
