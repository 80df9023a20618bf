/*
 * Gathers conversions between API values and core values under the single overloaded name a, so
 * the compiler picks the conversion from the declared type of the argument. Wrapper objects come
 * from CoreTypeConverter or from the wrapper classes' createFromInternal factories. Enum values
 * are paired with the constant of the same name, and most enums have one overload for each
 * direction.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreJoinType;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreMap;
import com.esri.arcgisruntime.internal.jni.CoreScene;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetwork;
import com.esri.arcgisruntime.internal.jni.GeometryType2;
import com.esri.arcgisruntime.internal.jni.KmlListItemType;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.TableJoinSublayerSource;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.BasemapStyle;
import com.esri.arcgisruntime.mapping.GeoModel;
import com.esri.arcgisruntime.ogc.kml.KmlColorMode;
import com.esri.arcgisruntime.ogc.kml.KmlContainer;
import com.esri.arcgisruntime.ogc.kml.KmlRefreshStatus;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

/**
 * Conversions between the API's values and the core's, under one overloaded name; each forwards to
 * {@link CoreTypeConverter} or matches enum constants by name.
 */
public final class j_2 {

  private j_2() {
  }

  /**
   * Returns the color as an int, the same packed form that the next overload takes as argb.
   */
  public static int a(CoreColor coreColor) {
    return CoreTypeConverter.toColor(coreColor);
  }

  public static CoreColor a(int argb) {
    return CoreTypeConverter.toCoreColor(argb);
  }

  /**
   * A bare null argument matches many of these overloads and does not compile, so callers must
   * pass a typed reference.
   */
  public static Geometry a(CoreGeometry coreGeometry) {
    return CoreTypeConverter.toGeometry(coreGeometry);
  }

  public static GeometryType a(GeometryType2 value) {
    return CoreTypeConverter.toGeometryType(value);
  }

  public static GeometryType2 a(GeometryType value) {
    return CoreTypeConverter.toCoreGeometryType(value);
  }

  public static Symbol a(CoreSymbol coreSymbol) {
    return CoreTypeConverter.toSymbol(coreSymbol);
  }

  public static Layer a(CoreLayer coreLayer) {
    return CoreTypeConverter.toLayer(coreLayer);
  }

  /**
   * Maps, scenes and utility networks are built by their own classes' createFromInternal factories
   * rather than by CoreTypeConverter.
   */
  public static ArcGISMap a(CoreMap coreMap) {
    return ArcGISMap.createFromInternal(coreMap);
  }

  public static ArcGISScene a(CoreScene coreScene) {
    return ArcGISScene.createFromInternal(coreScene);
  }

  public static UtilityNetwork a(CoreUtilityNetwork coreUtilityNetwork) {
    return UtilityNetwork.createFromInternal(coreUtilityNetwork);
  }

  /** The map or scene of a core geo model. */
  public static GeoModel a(CoreGeoModel coreGeoModel) {
    // The casts send the call to the typed map and scene overloads above; without them the call
    // would resolve to this same overload and recurse.
    if (coreGeoModel instanceof CoreMap) {
      return a((CoreMap) coreGeoModel);
    } else if (coreGeoModel instanceof CoreScene) {
      return a((CoreScene) coreGeoModel);
    }
    // A null geo model, or one that is neither a map nor a scene, gives null, because instanceof
    // is false for null.
    return null;
  }

  /**
   * The basemap style converts only from the API to the core, pairing the constants that share a
   * name.
   */
  public static com.esri.arcgisruntime.internal.jni.BasemapStyle a(BasemapStyle value) {
    return CoreTypeConverter.byName(value, com.esri.arcgisruntime.internal.jni.BasemapStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SceneViewTilingScheme a(
      ArcGISScene.SceneViewTilingScheme value) {
    return CoreTypeConverter.byName(value, com.esri.arcgisruntime.internal.jni.SceneViewTilingScheme.class);
  }

  /**
   * The tiling scheme, KML color mode, KML list item type and join type each convert both ways,
   * and the two overloads of a pair differ only in argument type.
   */
  public static ArcGISScene.SceneViewTilingScheme a(com.esri.arcgisruntime.internal.jni.SceneViewTilingScheme value) {
    return CoreTypeConverter.byName(value, ArcGISScene.SceneViewTilingScheme.class);
  }

  public static com.esri.arcgisruntime.internal.jni.KmlColorMode a(KmlColorMode value) {
    return CoreTypeConverter.byName(value, com.esri.arcgisruntime.internal.jni.KmlColorMode.class);
  }

  public static KmlColorMode a(com.esri.arcgisruntime.internal.jni.KmlColorMode value) {
    return CoreTypeConverter.byName(value, KmlColorMode.class);
  }

  public static KmlListItemType a(KmlContainer.ListItemType value) {
    return CoreTypeConverter.byName(value, KmlListItemType.class);
  }

  public static KmlContainer.ListItemType a(KmlListItemType value) {
    return CoreTypeConverter.byName(value, KmlContainer.ListItemType.class);
  }

  /**
   * The KML refresh status converts only from the core to the API, as this class has no overload
   * that takes the API value.
   */
  public static KmlRefreshStatus a(com.esri.arcgisruntime.internal.jni.KmlRefreshStatus value) {
    return CoreTypeConverter.byName(value, KmlRefreshStatus.class);
  }

  public static CoreJoinType a(TableJoinSublayerSource.JoinType value) {
    return CoreTypeConverter.byName(value, CoreJoinType.class);
  }

  public static TableJoinSublayerSource.JoinType a(CoreJoinType value) {
    return CoreTypeConverter.byName(value, TableJoinSublayerSource.JoinType.class);
  }
}
