package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreLineSymbol;

/**
 * The base of the symbols that draw lines.
 */
public abstract class LineSymbol extends Symbol {

  protected LineSymbol(CoreLineSymbol coreLineSymbol) {
    super(coreLineSymbol);
  }
}
