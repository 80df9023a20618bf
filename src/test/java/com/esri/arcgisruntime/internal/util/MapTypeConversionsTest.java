/*
 * Round-trips every constant of several public enums through CoreTypeConverter. Each constant is
 * converted to its core counterpart and back, and any that does not return as itself fails the
 * test. Basemap types are converted in one direction only and checked for a non-null result.
 */
package com.esri.arcgisruntime.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupMedia;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import org.junit.Test;

/**
 * The map's symbols and popups hand their options to the core by name; an option with no core
 * counterpart fails only when a screen sets it.
 */
public class MapTypeConversionsTest {

  @Test
  public void symbolStylesAndBasemapTypesReachTheCoreAndComeBack() {
    // values() yields every constant, so each loop covers the whole enum rather than chosen
    // samples.
    for (SimpleMarkerSymbol.Style style : SimpleMarkerSymbol.Style.values()) {
      assertEquals(style, CoreTypeConverter.fromCoreMarkerStyle(CoreTypeConverter.toCoreMarkerStyle(style)));
    }
    for (SimpleLineSymbol.Style style : SimpleLineSymbol.Style.values()) {
      // Line and fill styles share the overloaded toCore and fromCore methods, and the argument's
      // type selects the overload.
      assertEquals(style, CoreTypeConverter.fromCore(CoreTypeConverter.toCore(style)));
    }
    for (SimpleFillSymbol.Style style : SimpleFillSymbol.Style.values()) {
      assertEquals(style, CoreTypeConverter.fromCore(CoreTypeConverter.toCore(style)));
    }
    for (Basemap.Type type : Basemap.Type.values()) {
      // Only the forward conversion is checked: each type must give a non-null core value.
      assertNotNull(CoreTypeConverter.toCoreBasemapType(type));
    }
  }

  @Test
  public void popupFieldAndMediaOptionsReachTheCoreAndComeBack() {
    for (PopupField.StringFieldOption option : PopupField.StringFieldOption.values()) {
      // Field options go out through toCoreStringFieldOption and come back through
      // toStringFieldOption.
      assertEquals(option, CoreTypeConverter.toStringFieldOption(CoreTypeConverter.toCoreStringFieldOption(option)));
    }
    for (PopupMedia.Type type : PopupMedia.Type.values()) {
      // Media types round-trip the same way, through toCoreMediaType and toMediaType.
      assertEquals(type, CoreTypeConverter.toMediaType(CoreTypeConverter.toCoreMediaType(type)));
    }
  }
}
