package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreFillSymbol;
import com.esri.arcgisruntime.internal.jni.CoreLineSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A symbol used to render polygon geometries.
 */
public abstract class FillSymbol extends Symbol {

  private final CoreFillSymbol mCoreFillSymbol;
  /**
   * Cached outline wrapper. Null means either not yet read or cleared by setOutline(null).
   */
  public LineSymbol mOutline;

  /**
   * Constructs an instance of FillSymbol.
   * 
   * @param coreFillSymbol the internal fill symbol
   */
  public FillSymbol(CoreFillSymbol coreFillSymbol) {
    super(coreFillSymbol);
    mCoreFillSymbol = coreFillSymbol;
  }

  /**
   * The color of the symbol.
   * 
   * @return color of the symbol
   */
  public int getColor() {
    return CoreTypeConverter.toColor(mCoreFillSymbol.getColor());
  }

  /**
   * Line symbol used to define the outline of this symbol.
   * 
   * @return symbol to render the outline
   */
  public LineSymbol getOutline() {
    if (mOutline == null) {
      // The cast assumes the core outline converts to a LineSymbol. After setOutline(null) the
      // next call converts from the core again.
      mOutline = (LineSymbol) CoreTypeConverter.toSymbol(mCoreFillSymbol.getOutline());
    }
    return mOutline;
  }

  /**
   * Set the color of the symbol.
   * 
   * @param color color of the symbol
   */
  public void setColor(int color) {
    mCoreFillSymbol.setColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Line symbol used to define the outline of this symbol.
   * 
   * @param outline symbol to render the outline, or null for none
   */
  public void setOutline(LineSymbol outline) {
    // Null is passed through to clear the core outline. Otherwise the internal object is cast to
    // CoreLineSymbol.
    mCoreFillSymbol.setOutline(outline != null ? (CoreLineSymbol) outline.getInternal() : null);
    mOutline = outline;
  }
}
