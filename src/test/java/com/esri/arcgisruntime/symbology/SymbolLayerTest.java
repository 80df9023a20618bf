package com.esri.arcgisruntime.symbology;

import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.internal.jni.CoreSolidFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSolidStrokeSymbolLayer;
import org.junit.Test;

/**
 * A core layer taken from a multilayer symbol is wrapped in the symbol layer class of its kind.
 */
public class SymbolLayerTest {

  @Test
  public void fillAndStrokeCoreLayersAreWrappedInTheirOwnClasses() {
    assertTrue(SymbolLayer.createFromInternal(CoreSolidFillSymbolLayer.fromHandle(1)) instanceof SolidFillSymbolLayer);
    assertTrue(SymbolLayer.createFromInternal(CoreSolidStrokeSymbolLayer.fromHandle(1)) instanceof SolidStrokeSymbolLayer);
  }
}
