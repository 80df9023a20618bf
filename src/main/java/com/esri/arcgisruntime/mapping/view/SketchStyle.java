package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.symbology.Symbol;

/**
 * The symbols a sketch editor draws its geometry with.
 */
public final class SketchStyle {

  private Symbol mVertexSymbol;
  private Symbol mSelectedVertexSymbol;
  private Symbol mLineSymbol;
  private Symbol mFillSymbol;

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
