/*
 * Translates values between the public API types and the native core types in both directions, as
 * a stateless set of static methods. Most enum conversions go through byName, which pairs
 * constants whose names agree once underscores are removed and case is folded, so each enum pair
 * must keep matching names or the call throws at run time. Wrapper conversions test the core
 * object's runtime class with an ordered instanceof chain and pass it to the matching API class's
 * factory or constructor; when nothing matches they fall back to null or to an unsupported-kind
 * wrapper. Many methods (convert, fromCore, toCore and similar) are aliases or overloads that
 * forward to one shared body. No fields are held, so calls need no particular order.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseLevel;
import com.esri.arcgisruntime.LicenseStatus;
import com.esri.arcgisruntime.ServiceCurveGeometryMode;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.arcgisservices.ArcGISFeatureLayerInfo;
import com.esri.arcgisruntime.arcgisservices.ServiceSourceType;
import com.esri.arcgisruntime.arcgisservices.TimeUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.CubicBezierSegment;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.EnvelopeBuilder;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryBuilder;
import com.esri.arcgisruntime.geometry.GeometryBuilderType;
import com.esri.arcgisruntime.geometry.GeometryDimension;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.LineSegment;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.MultipointBuilder;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointBuilder;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.Segment;
import com.esri.arcgisruntime.internal.jni.ArcGISFeatureLayerInfoServiceType;
import com.esri.arcgisruntime.internal.jni.AreaUnitId2;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreCubicBezierSegment;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CoreEnvelopeBuilder;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreGeometryBuilder;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreLineSegment;
import com.esri.arcgisruntime.internal.jni.CoreMultipoint;
import com.esri.arcgisruntime.internal.jni.CoreMultipointBuilder;
import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.jni.CorePointBuilder;
import com.esri.arcgisruntime.internal.jni.CorePolygon;
import com.esri.arcgisruntime.internal.jni.CorePolygonBuilder;
import com.esri.arcgisruntime.internal.jni.CorePolylineBuilder;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreRenderer;
import com.esri.arcgisruntime.internal.jni.CoreSegment;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.ErrorSource;
import com.esri.arcgisruntime.internal.jni.GeometryType2;
import com.esri.arcgisruntime.internal.jni.LinearUnitId2;
import com.esri.arcgisruntime.internal.jni.LoadStatus2;
import com.esri.arcgisruntime.internal.jni.Multipart2;
import com.esri.arcgisruntime.internal.jni.PortalAccess;
import com.esri.arcgisruntime.internal.jni.PortalItemType;
import com.esri.arcgisruntime.internal.jni.ServiceType;
import com.esri.arcgisruntime.internal.jni.TimeUnit2;
import com.esri.arcgisruntime.internal.jni.UnitSystem2;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Converts between the API's types and the native core's: enums by constant name (the core
 * spells names without underscores, e.g. LOGINREQUIRED for LOGIN_REQUIRED), wrappers through the
 * wrapper classes' createFromInternal, colours between ARGB ints and core colours. A null value
 * converts to null.
 */
public final class CoreTypeConverter {

  /**
   * Every member is static and the class has no fields, so this private empty constructor only
   * stops instances from being made. Together with final, it leaves the type as a plain library of
   * functions.
   */
  private CoreTypeConverter() {
  }

  /**
   * Builds the comparison key that byName uses on both sides. Underscores are removed first, then
   * letters are upper-cased with Locale.ROOT so the result does not depend on the default locale;
   * a Turkish default, for example, would upper-case a lower-case i differently. Example:
   * "Load_Status" and "LOADSTATUS" both give "LOADSTATUS". Because underscores are dropped, two
   * names that differ only in underscores compare equal.
   */
  private static String key(String name) {
    return name.replace("_", "").toUpperCase(Locale.ROOT);
  }

  /** The constant of {@code type} whose name matches {@code value}'s, ignoring underscores. */
  static <E extends Enum<E>> E byName(Enum<?> value, Class<E> type) {
    // A null source constant returns null without any lookup. This is how every enum conversion
    // that delegates here passes a missing value through, so callers that need a non-null result
    // must check for it themselves.
    if (value == null) {
      return null;
    }
    // The source key is computed once per call. Each target constant's key is recomputed on every
    // call, so one conversion costs time linear in the size of the target enum.
    String wanted = key(value.name());
    // getEnumConstants yields constants in declaration order, and the first one whose key matches
    // is returned. If two target constants reduce to the same key, such as A_B and AB, the later
    // one can never be returned.
    for (E constant : type.getEnumConstants()) {
      if (key(constant.name()).equals(wanted)) {
        return constant;
      }
    }
    // Reaching this line means the source has a constant with no target constant of the same key.
    // The exception is unchecked, so a constant added to only one enum of a pair fails at the
    // first conversion of that value, not at compile time. getSimpleName gives only the innermost
    // name, so for a nested enum such as PortalItem.Type the message shows "Type" without its
    // enclosing class.
    throw new UnsupportedOperationException(
        "No " + type.getSimpleName() + " matches " + value.getClass().getSimpleName() + "." + value.name());
  }

  // licence and errors

  public static LicenseLevel convert(com.esri.arcgisruntime.internal.jni.LicenseLevel value) {
    // This is one of many methods named convert. Java picks among them by the declared type of the
    // argument at compile time, so a call with a bare null literal is rejected as ambiguous; pass
    // a variable of the intended declared type instead.
    return byName(value, LicenseLevel.class);
  }

  public static LicenseStatus convert(com.esri.arcgisruntime.internal.jni.LicenseStatus value) {
    return byName(value, LicenseStatus.class);
  }

  /**
   * The core error source is mapped onto the exception's error domain purely by name. Each
   * ErrorSource constant that can reach this method needs an ErrorDomain constant with an equal
   * key, or building the domain throws UnsupportedOperationException.
   */
  public static ArcGISRuntimeException.ErrorDomain fromCoreErrorDomain(ErrorSource value) {
    return byName(value, ArcGISRuntimeException.ErrorDomain.class);
  }

  /**
   * Pairs with fromCoreServiceCurveGeometryMode below. Both directions use byName, so a round trip
   * returns the starting constant whenever each key occurs exactly once in each enum.
   */
  public static com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode toCoreServiceCurveGeometryMode(
      ServiceCurveGeometryMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode.class);
  }

  public static ServiceCurveGeometryMode fromCoreServiceCurveGeometryMode(
      com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode value) {
    return byName(value, ServiceCurveGeometryMode.class);
  }

  /**
   * The unit system has both directions here. toCore(UnitSystem) and fromCore(UnitSystem2) further
   * down forward to this method and the next one, so all four return the same results.
   */
  public static UnitSystem2 toCoreUnitSystem(UnitSystem value) {
    return byName(value, UnitSystem2.class);
  }

  public static UnitSystem toUnitSystem(UnitSystem2 value) {
    return byName(value, UnitSystem.class);
  }

  /**
   * Load status is offered only in the core-to-API direction; this class has no method that turns
   * a LoadStatus back into LoadStatus2.
   */
  public static LoadStatus toLoadStatus(LoadStatus2 value) {
    return byName(value, LoadStatus.class);
  }

  /** A calendar for the core date-time (milliseconds since the epoch, UTC), or null. */
  public static Calendar toCalendar(CoreDateTime dateTime) {
    // Only the instant crosses over, as milliseconds since the epoch. The DateUtils helper decides
    // what calendar is built from it. A null date-time returns null before any method is called on
    // it.
    return dateTime != null ? DateUtils.toCalendar(dateTime.getUnixMilliseconds()) : null;
  }

  /** The core date-time of the calendar's instant, or null. */
  public static CoreDateTime toCoreDate(Calendar calendar) {
    // getTimeInMillis returns the instant whatever the calendar's time zone, so calendars in
    // different zones that show the same moment give the same core value. The zone itself is not
    // carried over, so toCalendar on the result may return a calendar in another zone that shows
    // the same instant.
    return calendar != null ? CoreDateTime.fromUnixMilliseconds(calendar.getTimeInMillis()) : null;
  }

  // geometry

  public static GeometryType2 toCoreGeometryType(GeometryType value) {
    return byName(value, GeometryType2.class);
  }

  public static GeometryType toGeometryType(GeometryType2 value) {
    return byName(value, GeometryType.class);
  }

  /**
   * This overload of convert only forwards to toGeometryType, so it returns the same constant and
   * also returns null for null.
   */
  public static GeometryType convert(GeometryType2 value) {
    return toGeometryType(value);
  }

  /**
   * Geometry dimension and builder type are offered only from core to API; a constant added to
   * either core enum alone makes these calls throw for that value.
   */
  public static GeometryDimension toGeometryDimension(com.esri.arcgisruntime.internal.jni.GeometryDimension value) {
    return byName(value, GeometryDimension.class);
  }

  public static GeometryBuilderType toGeometryBuilderType(
      com.esri.arcgisruntime.internal.jni.GeometryBuilderType value) {
    return byName(value, GeometryBuilderType.class);
  }

  /**
   * Linear, angular and area unit ids each have a to-core and a from-core method. The angular core
   * enum is named AngularUnit rather than an id type, but matching still uses constant names only,
   * so numeric unit codes play no part.
   */
  public static LinearUnitId2 toCoreLinearUnitId(LinearUnitId value) {
    return byName(value, LinearUnitId2.class);
  }

  public static LinearUnitId toLinearUnitId(LinearUnitId2 value) {
    return byName(value, LinearUnitId.class);
  }

  public static com.esri.arcgisruntime.internal.jni.AngularUnit toCoreAngularUnitId(AngularUnitId value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.AngularUnit.class);
  }

  public static AngularUnitId toAngularUnitId(com.esri.arcgisruntime.internal.jni.AngularUnit value) {
    return byName(value, AngularUnitId.class);
  }

  public static AreaUnitId2 toCoreAreaUnitId(AreaUnitId value) {
    return byName(value, AreaUnitId2.class);
  }

  public static AreaUnitId toAreaUnitId(AreaUnitId2 value) {
    return byName(value, AreaUnitId.class);
  }

  /** Wraps a core geometry in the API class of its kind (Point, Envelope, Polyline, Polygon or Multipoint). */
  public static Geometry toGeometry(CoreGeometry coreGeometry) {
    // The instanceof checks run in order, so for a core class that extends more than one of the
    // listed classes, the earlier branch decides the wrapper. Null fails every check and falls
    // through to the final return.
    if (coreGeometry instanceof CorePoint) {
      return Point.createFromInternal((CorePoint) coreGeometry);
    } else if (coreGeometry instanceof CoreEnvelope) {
      return Envelope.createFromInternal((CoreEnvelope) coreGeometry);
    } else if (coreGeometry instanceof Multipart2) {
      // A Multipart2 core geometry is passed to Polyline.createFromInternal. fromCore(Multipart2)
      // further down uses the same factory but checks for null first.
      return Polyline.createFromInternal((Multipart2) coreGeometry);
    } else if (coreGeometry instanceof CorePolygon) {
      return Polygon.createFromInternal((CorePolygon) coreGeometry);
    } else if (coreGeometry instanceof CoreMultipoint) {
      return Multipoint.createFromInternal((CoreMultipoint) coreGeometry);
    }
    // A core geometry of any unlisted class, or null, gives null rather than an exception, whereas
    // the enum conversions throw on an unmatched constant.
    return null;
  }

  /**
   * fromCoreGeometry and convert(CoreGeometry) both forward to toGeometry, so a new geometry kind
   * only needs a branch there.
   */
  public static Geometry fromCoreGeometry(CoreGeometry coreGeometry) {
    return toGeometry(coreGeometry);
  }

  public static Geometry convert(CoreGeometry coreGeometry) {
    return toGeometry(coreGeometry);
  }

  /**
   * Unlike toGeometry, these typed helpers test for null before calling the factory, so the
   * factory is never given null.
   */
  public static Envelope toEnvelope(CoreEnvelope coreEnvelope) {
    return coreEnvelope != null ? Envelope.createFromInternal(coreEnvelope) : null;
  }

  public static Point toPoint(CorePoint corePoint) {
    return corePoint != null ? Point.createFromInternal(corePoint) : null;
  }

  /** Wraps a core segment in the API class of its kind. */
  public static Segment toSegment(CoreSegment coreSegment) {
    // Line and cubic Bezier segments are the two kinds handled. Any other segment class, and null,
    // give null.
    if (coreSegment instanceof CoreLineSegment) {
      return LineSegment.createFromInternal((CoreLineSegment) coreSegment);
    } else if (coreSegment instanceof CoreCubicBezierSegment) {
      return CubicBezierSegment.createFromInternal((CoreCubicBezierSegment) coreSegment);
    }
    return null;
  }

  /** Wraps a core geometry builder in the API builder of its kind. */
  public static GeometryBuilder toGeometryBuilder(CoreGeometryBuilder coreBuilder) {
    // Builders are matched by class in the same order as geometries in toGeometry. Null or an
    // unlisted builder class gives null.
    if (coreBuilder instanceof CorePointBuilder) {
      return PointBuilder.createFromInternal((CorePointBuilder) coreBuilder);
    } else if (coreBuilder instanceof CoreEnvelopeBuilder) {
      return EnvelopeBuilder.createFromInternal((CoreEnvelopeBuilder) coreBuilder);
    } else if (coreBuilder instanceof CorePolylineBuilder) {
      return PolylineBuilder.createFromInternal((CorePolylineBuilder) coreBuilder);
    } else if (coreBuilder instanceof CorePolygonBuilder) {
      return PolygonBuilder.createFromInternal((CorePolygonBuilder) coreBuilder);
    } else if (coreBuilder instanceof CoreMultipointBuilder) {
      return MultipointBuilder.createFromInternal((CoreMultipointBuilder) coreBuilder);
    }
    return null;
  }

  // portal

  public static PortalItem.Access fromCoreAccess(PortalAccess value) {
    // Portal access has both directions through byName, so PortalItem.Access and PortalAccess must
    // keep names that agree once underscores are removed; otherwise either direction can throw.
    return byName(value, PortalItem.Access.class);
  }

  public static PortalAccess toCoreAccess(PortalItem.Access value) {
    return byName(value, PortalAccess.class);
  }

  /**
   * Portal item types convert both ways by name. A type added only to the core enum makes
   * fromCoreItemType throw for items of that type instead of returning a fallback.
   */
  public static PortalItem.Type fromCoreItemType(PortalItemType value) {
    return byName(value, PortalItem.Type.class);
  }

  public static PortalItemType toCoreItemType(PortalItem.Type value) {
    return byName(value, PortalItemType.class);
  }

  /** The portal item of a core portal item; other core items have no API class (null). */
  public static Item toItem(CoreItem coreItem) {
    // Only CorePortalItem has a wrapper here. Other core item classes and null give null, and
    // toPortalItem and convert(CoreItem) return exactly this result.
    if (coreItem instanceof CorePortalItem) {
      return PortalItem.createFromInternal((CorePortalItem) coreItem);
    }
    return null;
  }

  public static Item toPortalItem(CoreItem coreItem) {
    return toItem(coreItem);
  }

  // mapping (called by the map and layer classes)

  /**
   * The API layer of a core layer: the wrapper class of its most specific kind, or an UnsupportedLayer for a
   * kind without one.
   */
  public static Layer toLayer(CoreLayer coreLayer) {
    // The explicit null check is needed because the final fallback wraps any layer that reaches
    // it; without this check, null would be passed to UnsupportedLayer.createFromInternal.
    if (coreLayer == null) {
      return null;
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreOpenStreetMapLayer) {
      return com.esri.arcgisruntime.layers.OpenStreetMapLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreOpenStreetMapLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreWebTiledLayer) {
      return com.esri.arcgisruntime.layers.WebTiledLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreWebTiledLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer) {
      return com.esri.arcgisruntime.layers.SubtypeFeatureLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageLayer) {
      return com.esri.arcgisruntime.layers.ArcGISMapImageLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreWMSLayer) {
      return com.esri.arcgisruntime.layers.WmsLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreWMSLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreRasterLayer) {
      return com.esri.arcgisruntime.layers.RasterLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreRasterLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreArcGISTiledLayer) {
      return com.esri.arcgisruntime.layers.ArcGISTiledLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreArcGISTiledLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreImageTiledLayer) {
      return com.esri.arcgisruntime.layers.ImageTiledLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreImageTiledLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreAnnotationLayer) {
      return com.esri.arcgisruntime.layers.AnnotationLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreAnnotationLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreDimensionLayer) {
      return com.esri.arcgisruntime.layers.DimensionLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreDimensionLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreFeatureLayer) {
      // FeatureLayer is tested after the subtype feature, annotation and dimension layers, so if
      // any of those core classes derives from CoreFeatureLayer, it still gets its own wrapper.
      return com.esri.arcgisruntime.layers.FeatureLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreFeatureLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreENCLayer) {
      return com.esri.arcgisruntime.layers.EncLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreENCLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreGroupLayer) {
      return com.esri.arcgisruntime.layers.GroupLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreGroupLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreKMLLayer) {
      return com.esri.arcgisruntime.layers.KmlLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreKMLLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CorePointCloudLayer) {
      return com.esri.arcgisruntime.layers.PointCloudLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CorePointCloudLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreBingMapsLayer) {
      return com.esri.arcgisruntime.layers.BingMapsLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreBingMapsLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreWMTSLayer) {
      return com.esri.arcgisruntime.layers.WmtsLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreWMTSLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreArcGISVectorTiledLayer) {
      return com.esri.arcgisruntime.layers.ArcGISVectorTiledLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreArcGISVectorTiledLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreIntegratedMeshLayer) {
      return com.esri.arcgisruntime.layers.IntegratedMeshLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreIntegratedMeshLayer) coreLayer);
    } else if (coreLayer instanceof com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionLayer) {
      return com.esri.arcgisruntime.layers.FeatureCollectionLayer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionLayer) coreLayer);
    }
    // Any non-null core layer that no branch matched becomes an UnsupportedLayer, so for non-null
    // input this method never returns null.
    return com.esri.arcgisruntime.layers.UnsupportedLayer.createFromInternal(coreLayer);
  }

  /**
   * Forwards to toLayer, so it returns the same wrapper for the same input, including null for
   * null.
   */
  public static Layer convert(CoreLayer coreLayer) {
    return toLayer(coreLayer);
  }

  /**
   * The API renderer of a core renderer: the wrapper class of its kind, or an UnsupportedRenderer for a kind
   * without one.
   */
  public static Renderer toRenderer(CoreRenderer coreRenderer) {
    // Null returns early here because the fallback below calls getHandle on the renderer and would
    // throw NullPointerException.
    if (coreRenderer == null) {
      return null;
    } else if (coreRenderer instanceof com.esri.arcgisruntime.internal.jni.CoreUniqueValueRenderer) {
      return com.esri.arcgisruntime.symbology.UniqueValueRenderer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreUniqueValueRenderer) coreRenderer);
    } else if (coreRenderer instanceof com.esri.arcgisruntime.internal.jni.CoreDictionaryRenderer) {
      return com.esri.arcgisruntime.symbology.DictionaryRenderer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreDictionaryRenderer) coreRenderer);
    } else if (coreRenderer instanceof com.esri.arcgisruntime.internal.jni.CoreClassBreaksRenderer) {
      return com.esri.arcgisruntime.symbology.ClassBreaksRenderer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreClassBreaksRenderer) coreRenderer);
    } else if (coreRenderer instanceof com.esri.arcgisruntime.internal.jni.CoreSimpleRenderer) {
      return com.esri.arcgisruntime.symbology.SimpleRenderer.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreSimpleRenderer) coreRenderer);
    }
    // This fallback differs from the one for layers: UnsupportedRenderer is built from a
    // RendererHandle created from the core renderer's raw handle, not from the CoreRenderer object
    // itself.
    return com.esri.arcgisruntime.symbology.UnsupportedRenderer.createFromInternal(
        com.esri.arcgisruntime.internal.jni.RendererHandle.fromPointer(coreRenderer.getHandle()));
  }

  /**
   * No null check and no dispatch on kind happen here; both are left to Symbol.createFromInternal.
   * fromCoreSymbol, symbolFromCore and fromCore(CoreSymbol) all return exactly this result.
   */
  public static Symbol toSymbol(CoreSymbol coreSymbol) {
    return Symbol.createFromInternal(coreSymbol);
  }

  public static Symbol fromCoreSymbol(CoreSymbol coreSymbol) {
    return toSymbol(coreSymbol);
  }

  public static Symbol symbolFromCore(CoreSymbol coreSymbol) {
    return toSymbol(coreSymbol);
  }

  // colours: API colours are ARGB ints

  public static CoreColor toCoreColor(int argb) {
    // API colours pack alpha, red, green and blue into one int as 0xAARRGGBB, with alpha in the
    // top byte. The int goes to CoreColor.fromArgb unchanged, and a primitive int has no null
    // case. Example: 0xFF0000FF is opaque blue, and 0x800000FF is the same blue at about half
    // opacity.
    return CoreColor.fromArgb(argb);
  }

  public static CoreColor colorToCore(int argb) {
    return toCoreColor(argb);
  }

  /**
   * A null core colour becomes 0, the same int as fully transparent black, so a caller cannot tell
   * a missing colour from that colour. fromCoreColor, colorFromCore, toColorInt and
   * fromCore(CoreColor) all forward here and follow the same rule.
   */
  public static int toColor(CoreColor coreColor) {
    return coreColor != null ? coreColor.toArgb() : 0;
  }

  public static int fromCoreColor(CoreColor coreColor) {
    return toColor(coreColor);
  }

  public static int colorFromCore(CoreColor coreColor) {
    return toColor(coreColor);
  }

  // service metadata

  public static ServiceSourceType toServiceSourceType(ServiceType value) {
    // The core ServiceType maps to ServiceSourceType. The similarly named
    // ArcGISFeatureLayerInfoServiceType maps to the nested ArcGISFeatureLayerInfo.ServiceType in
    // the next method, so the two must not be swapped.
    return byName(value, ServiceSourceType.class);
  }

  public static ArcGISFeatureLayerInfo.ServiceType toServiceType(ArcGISFeatureLayerInfoServiceType value) {
    return byName(value, ArcGISFeatureLayerInfo.ServiceType.class);
  }

  public static int toColorInt(CoreColor coreColor) {
    return toColor(coreColor);
  }

  // dates, times and units

  public static Calendar fromCore(CoreDateTime dateTime) {
    // Forwards to toCalendar, including its null rule.
    return toCalendar(dateTime);
  }

  public static UUID fromCoreUuid(CoreGUID guid) {
    // The GUID is converted through its string form, so that string must use the 8-4-4-4-12
    // hexadecimal layout that UUID.fromString accepts; otherwise fromString throws
    // IllegalArgumentException. Null returns null before toString is called.
    return guid != null ? UUID.fromString(guid.toString()) : null;
  }

  /**
   * The names toCore and fromCore are heavily overloaded below, on unit systems, colours,
   * symbology and raster types. The overload that runs is fixed at compile time by the argument's
   * declared type, not by its runtime class.
   */
  public static UnitSystem2 toCore(UnitSystem value) {
    return toCoreUnitSystem(value);
  }

  public static UnitSystem fromCore(UnitSystem2 value) {
    return toUnitSystem(value);
  }

  /**
   * The typed geometry helpers check for null before the factory, as toEnvelope and toPoint do, so
   * null in gives null out.
   */
  public static Polygon fromCore(CorePolygon corePolygon) {
    return corePolygon != null ? Polygon.createFromInternal(corePolygon) : null;
  }

  public static Polyline fromCore(Multipart2 corePolyline) {
    return corePolyline != null ? Polyline.createFromInternal(corePolyline) : null;
  }

  // Mapping, layers, symbology, ogc and raster conversions.

  public static com.esri.arcgisruntime.internal.jni.KmlAltitudeMode toCoreKmlAltitudeMode(com.esri.arcgisruntime.ogc.kml.KmlAltitudeMode value) {
    // KML altitude mode has both directions, each matched by name.
    return byName(value, com.esri.arcgisruntime.internal.jni.KmlAltitudeMode.class);
  }

  public static com.esri.arcgisruntime.ogc.kml.KmlAltitudeMode toKmlAltitudeMode(com.esri.arcgisruntime.internal.jni.KmlAltitudeMode value) {
    return byName(value, com.esri.arcgisruntime.ogc.kml.KmlAltitudeMode.class);
  }

  /**
   * KML tour status is offered only from core to API.
   */
  public static com.esri.arcgisruntime.ogc.kml.KmlTourStatus toKmlTourStatus(com.esri.arcgisruntime.internal.jni.CoreKMLTourStatus value) {
    return byName(value, com.esri.arcgisruntime.ogc.kml.KmlTourStatus.class);
  }

  /**
   * Axis order goes to the core here and comes back through toOgcAxisOrder further down; both
   * match by name.
   */
  public static com.esri.arcgisruntime.internal.jni.OGCAxisOrder toCoreOgcAxisOrder(com.esri.arcgisruntime.ogc.wfs.OgcAxisOrder value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.OGCAxisOrder.class);
  }

  /**
   * The grid label position and the MGRS and USNG label units go to the core here and come back
   * through toLabelPosition and the toLabelUnit overloads further down. The two toCoreLabelUnit
   * overloads differ only in parameter type, so the grid class of the argument chooses the core
   * enum.
   */
  public static com.esri.arcgisruntime.internal.jni.GridLabelPosition toCoreLabelPosition(com.esri.arcgisruntime.mapping.view.Grid.LabelPosition value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GridLabelPosition.class);
  }

  public static com.esri.arcgisruntime.internal.jni.MgrsGridLabelUnit toCoreLabelUnit(com.esri.arcgisruntime.mapping.view.MgrsGrid.LabelUnit value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.MgrsGridLabelUnit.class);
  }

  public static com.esri.arcgisruntime.internal.jni.UsngGridLabelUnit toCoreLabelUnit(com.esri.arcgisruntime.mapping.view.UsngGrid.LabelUnit value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.UsngGridLabelUnit.class);
  }

  /**
   * Basemap style is offered only in the to-core direction.
   */
  public static com.esri.arcgisruntime.internal.jni.BasemapStyle toCoreBasemapStyle(com.esri.arcgisruntime.mapping.BasemapStyle value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.BasemapStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.NavigationConstraint toCoreNavigationConstraint(com.esri.arcgisruntime.mapping.NavigationConstraint value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.NavigationConstraint.class);
  }

  /**
   * The two toCoreRenderingMode overloads target different core enums, one for graphics overlays
   * and one for feature layers. The declared type of the argument decides which one runs.
   */
  public static com.esri.arcgisruntime.internal.jni.GraphicsRenderingMode toCoreRenderingMode(com.esri.arcgisruntime.mapping.view.GraphicsOverlay.RenderingMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GraphicsRenderingMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.FeatureRenderingMode toCoreRenderingMode(com.esri.arcgisruntime.layers.FeatureLayer.RenderingMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FeatureRenderingMode.class);
  }

  public static com.esri.arcgisruntime.layers.FeatureLayer.RenderingMode toRenderingMode(com.esri.arcgisruntime.internal.jni.FeatureRenderingMode value) {
    return byName(value, com.esri.arcgisruntime.layers.FeatureLayer.RenderingMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.EditOperationType toCoreSelectionMode(com.esri.arcgisruntime.layers.FeatureLayer.SelectionMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.EditOperationType.class);
  }

  /**
   * Feature tiling mode has both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.FeatureTilingMode toCoreFeatureTilingMode(com.esri.arcgisruntime.layers.FeatureTilingMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FeatureTilingMode.class);
  }

  public static com.esri.arcgisruntime.layers.FeatureTilingMode toFeatureTilingMode(com.esri.arcgisruntime.internal.jni.FeatureTilingMode value) {
    return byName(value, com.esri.arcgisruntime.layers.FeatureTilingMode.class);
  }

  /**
   * No-data tile behaviour has both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.NoDataTileBehavior toCoreNoDataTileBehavior(com.esri.arcgisruntime.layers.ImageTiledLayer.NoDataTileBehavior value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.NoDataTileBehavior.class);
  }

  public static com.esri.arcgisruntime.layers.ImageTiledLayer.NoDataTileBehavior toNoDataTileBehavior(com.esri.arcgisruntime.internal.jni.NoDataTileBehavior value) {
    return byName(value, com.esri.arcgisruntime.layers.ImageTiledLayer.NoDataTileBehavior.class);
  }

  public static com.esri.arcgisruntime.internal.jni.GroupVisibilityMode toCoreGroupVisibilityMode(com.esri.arcgisruntime.layers.GroupVisibilityMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GroupVisibilityMode.class);
  }

  /**
   * toCoreMapImageFormat here and toMapImageFormat further down only forward to toCoreImageFormat
   * and toImageFormat, so each pair of names gives identical results.
   */
  public static com.esri.arcgisruntime.internal.jni.MapServiceImageFormat toCoreMapImageFormat(
      com.esri.arcgisruntime.layers.ArcGISMapImageLayer.ImageFormat value) {
    return toCoreImageFormat(value);
  }

  public static com.esri.arcgisruntime.internal.jni.MapServiceImageFormat toCoreImageFormat(com.esri.arcgisruntime.layers.ArcGISMapImageLayer.ImageFormat value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.MapServiceImageFormat.class);
  }

  /**
   * The core counterpart of the label barrier weight is LabelBarrierWeight2; both directions match
   * by name.
   */
  public static com.esri.arcgisruntime.internal.jni.LabelBarrierWeight2 toCoreLabelBarrierWeight(com.esri.arcgisruntime.mapping.labeling.LabelBarrierWeight value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.LabelBarrierWeight2.class);
  }

  public static com.esri.arcgisruntime.mapping.labeling.LabelBarrierWeight toLabelBarrierWeight(com.esri.arcgisruntime.internal.jni.LabelBarrierWeight2 value) {
    return byName(value, com.esri.arcgisruntime.mapping.labeling.LabelBarrierWeight.class);
  }

  /**
   * Bing Maps style goes to the core here and comes back through toBingMapsStyle further down.
   */
  public static com.esri.arcgisruntime.internal.jni.BingMapsStyle toCoreBingMapsStyle(com.esri.arcgisruntime.layers.BingMapsLayer.Style value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.BingMapsStyle.class);
  }

  /**
   * RotationType and ExtrusionMode use the bare toCore and fromCore names. Overloads of the same
   * name are told apart only by the class of the enum passed in.
   */
  public static com.esri.arcgisruntime.internal.jni.RotationType toCore(com.esri.arcgisruntime.symbology.RotationType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.RotationType.class);
  }

  public static com.esri.arcgisruntime.symbology.RotationType fromCore(com.esri.arcgisruntime.internal.jni.RotationType value) {
    return byName(value, com.esri.arcgisruntime.symbology.RotationType.class);
  }

  public static com.esri.arcgisruntime.internal.jni.ExtrusionMode toCore(com.esri.arcgisruntime.symbology.Renderer.SceneProperties.ExtrusionMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.ExtrusionMode.class);
  }

  public static com.esri.arcgisruntime.symbology.Renderer.SceneProperties.ExtrusionMode fromCore(com.esri.arcgisruntime.internal.jni.ExtrusionMode value) {
    return byName(value, com.esri.arcgisruntime.symbology.Renderer.SceneProperties.ExtrusionMode.class);
  }

  /**
   * Popup expression return types have both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.PopupExpressionReturnType toCoreReturnType(com.esri.arcgisruntime.mapping.popup.PopupExpression.ReturnType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PopupExpressionReturnType.class);
  }

  public static com.esri.arcgisruntime.mapping.popup.PopupExpression.ReturnType toReturnType(com.esri.arcgisruntime.internal.jni.PopupExpressionReturnType value) {
    return byName(value, com.esri.arcgisruntime.mapping.popup.PopupExpression.ReturnType.class);
  }

  /**
   * String field options have both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.StringFieldOption toCoreStringFieldOption(com.esri.arcgisruntime.mapping.popup.PopupField.StringFieldOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.StringFieldOption.class);
  }

  public static com.esri.arcgisruntime.mapping.popup.PopupField.StringFieldOption toStringFieldOption(com.esri.arcgisruntime.internal.jni.StringFieldOption value) {
    return byName(value, com.esri.arcgisruntime.mapping.popup.PopupField.StringFieldOption.class);
  }

  /**
   * Popup media types have both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.PopupMediaType toCoreMediaType(com.esri.arcgisruntime.mapping.popup.PopupMedia.Type value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PopupMediaType.class);
  }

  public static com.esri.arcgisruntime.mapping.popup.PopupMedia.Type toMediaType(com.esri.arcgisruntime.internal.jni.PopupMediaType value) {
    return byName(value, com.esri.arcgisruntime.mapping.popup.PopupMedia.Type.class);
  }

  /**
   * Popup date formats convert by name in both directions, so every format constant on one side
   * needs a twin of equal key on the other, or the conversion throws.
   */
  public static com.esri.arcgisruntime.internal.jni.PopupDateFormat toCoreDateFormat(com.esri.arcgisruntime.mapping.popup.PopupFieldFormat.DateFormat value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PopupDateFormat.class);
  }

  public static com.esri.arcgisruntime.mapping.popup.PopupFieldFormat.DateFormat toDateFormat(com.esri.arcgisruntime.internal.jni.PopupDateFormat value) {
    return byName(value, com.esri.arcgisruntime.mapping.popup.PopupFieldFormat.DateFormat.class);
  }

  /**
   * Colour ramp preset types go only to the core. Pansharpen types also come back through
   * fromCore(PansharpenType) further down.
   */
  public static com.esri.arcgisruntime.internal.jni.ColorRampType toCore(com.esri.arcgisruntime.raster.ColorRamp.PresetType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.ColorRampType.class);
  }

  public static com.esri.arcgisruntime.internal.jni.PansharpenType toCore(com.esri.arcgisruntime.raster.RGBRenderer.PansharpenType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PansharpenType.class);
  }

  /**
   * Slope type has both directions, here and in the next method.
   */
  public static com.esri.arcgisruntime.internal.jni.SlopeType toCore(com.esri.arcgisruntime.raster.SlopeType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SlopeType.class);
  }

  public static com.esri.arcgisruntime.raster.SlopeType fromCore(com.esri.arcgisruntime.internal.jni.SlopeType value) {
    return byName(value, com.esri.arcgisruntime.raster.SlopeType.class);
  }

  /**
   * Line-of-sight target visibility is offered only from core to API.
   */
  public static com.esri.arcgisruntime.geoanalysis.LineOfSight.TargetVisibility toTargetVisibility(com.esri.arcgisruntime.internal.jni.LineOfSightTargetVisibility value) {
    return byName(value, com.esri.arcgisruntime.geoanalysis.LineOfSight.TargetVisibility.class);
  }

  /**
   * Symbol anchor placement mode goes to the core here and comes back through
   * fromCorePlacementMode further down.
   */
  public static com.esri.arcgisruntime.internal.jni.SymbolAnchorPlacementMode toCorePlacementMode(com.esri.arcgisruntime.symbology.SymbolAnchor.PlacementMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SymbolAnchorPlacementMode.class);
  }

  /**
   * The simple marker, scene marker, line and fill styles and the line marker settings each
   * convert to the core here. Their reverses appear further down, so a change to one of these
   * enums needs both places checked.
   */
  public static com.esri.arcgisruntime.internal.jni.SimpleMarkerSymbolStyle toCoreMarkerStyle(com.esri.arcgisruntime.symbology.SimpleMarkerSymbol.Style value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleMarkerSymbolStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SimpleMarkerSceneSymbolStyle toCoreSceneStyle(com.esri.arcgisruntime.symbology.SimpleMarkerSceneSymbol.Style value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleMarkerSceneSymbolStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SimpleLineSymbolStyle toCore(com.esri.arcgisruntime.symbology.SimpleLineSymbol.Style value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleLineSymbolStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerPlacement toCore(com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerPlacement value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerPlacement.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerStyle toCore(com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerStyle value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SimpleFillSymbolStyle toCore(com.esri.arcgisruntime.symbology.SimpleFillSymbol.Style value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SimpleFillSymbolStyle.class);
  }

  /**
   * Marker angle alignment has both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.SymbolAngleAlignment toCoreAngleAlignment(com.esri.arcgisruntime.symbology.MarkerSymbol.AngleAlignment value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SymbolAngleAlignment.class);
  }

  public static com.esri.arcgisruntime.symbology.MarkerSymbol.AngleAlignment toAngleAlignment(com.esri.arcgisruntime.internal.jni.SymbolAngleAlignment value) {
    return byName(value, com.esri.arcgisruntime.symbology.MarkerSymbol.AngleAlignment.class);
  }

  /**
   * The stroke cap style and the 3D line style each have a to-core and a from-core method.
   */
  public static com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerCapStyle toCoreCapStyle(com.esri.arcgisruntime.symbology.StrokeSymbolLayer.CapStyle value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerCapStyle.class);
  }

  public static com.esri.arcgisruntime.symbology.StrokeSymbolLayer.CapStyle fromCoreCapStyle(com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerCapStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.StrokeSymbolLayer.CapStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerLineStyle3D toCoreLineStyle3D(com.esri.arcgisruntime.symbology.StrokeSymbolLayer.LineStyle3D value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerLineStyle3D.class);
  }

  public static com.esri.arcgisruntime.symbology.StrokeSymbolLayer.LineStyle3D fromCoreLineStyle3D(com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayerLineStyle3D value) {
    return byName(value, com.esri.arcgisruntime.symbology.StrokeSymbolLayer.LineStyle3D.class);
  }

  /**
   * Scene symbol anchor position has both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.SceneSymbolAnchorPosition toCoreAnchorPosition(com.esri.arcgisruntime.symbology.SceneSymbol.AnchorPosition value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SceneSymbolAnchorPosition.class);
  }

  public static com.esri.arcgisruntime.symbology.SceneSymbol.AnchorPosition toAnchorPosition(com.esri.arcgisruntime.internal.jni.SceneSymbolAnchorPosition value) {
    return byName(value, com.esri.arcgisruntime.symbology.SceneSymbol.AnchorPosition.class);
  }

  /**
   * Normalization type goes to the core here and comes back through toNormalizationType further
   * down.
   */
  public static com.esri.arcgisruntime.internal.jni.RendererNormalizationType toCoreNormalizationType(com.esri.arcgisruntime.symbology.ClassBreaksRenderer.NormalizationType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.RendererNormalizationType.class);
  }

  /**
   * Symbol size units have both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.SymbolSizeUnits toCoreSymbolSizeUnits(com.esri.arcgisruntime.symbology.SymbolSizeUnits value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SymbolSizeUnits.class);
  }

  public static com.esri.arcgisruntime.symbology.SymbolSizeUnits toSymbolSizeUnits(com.esri.arcgisruntime.internal.jni.SymbolSizeUnits value) {
    return byName(value, com.esri.arcgisruntime.symbology.SymbolSizeUnits.class);
  }

  /**
   * Text alignments and font decoration, style and weight follow names such as
   * horizontalAlignmentToCore and ...FromCore. Each pair uses byName both ways, so a round trip
   * returns the starting constant only while the API and core enums keep matching names.
   */
  public static com.esri.arcgisruntime.internal.jni.HorizontalAlignment horizontalAlignmentToCore(com.esri.arcgisruntime.symbology.TextSymbol.HorizontalAlignment value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.HorizontalAlignment.class);
  }

  public static com.esri.arcgisruntime.symbology.TextSymbol.HorizontalAlignment horizontalAlignmentFromCore(com.esri.arcgisruntime.internal.jni.HorizontalAlignment value) {
    return byName(value, com.esri.arcgisruntime.symbology.TextSymbol.HorizontalAlignment.class);
  }

  public static com.esri.arcgisruntime.internal.jni.VerticalAlignment verticalAlignmentToCore(com.esri.arcgisruntime.symbology.TextSymbol.VerticalAlignment value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.VerticalAlignment.class);
  }

  public static com.esri.arcgisruntime.symbology.TextSymbol.VerticalAlignment verticalAlignmentFromCore(com.esri.arcgisruntime.internal.jni.VerticalAlignment value) {
    return byName(value, com.esri.arcgisruntime.symbology.TextSymbol.VerticalAlignment.class);
  }

  public static com.esri.arcgisruntime.internal.jni.FontDecoration fontDecorationToCore(com.esri.arcgisruntime.symbology.TextSymbol.FontDecoration value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FontDecoration.class);
  }

  public static com.esri.arcgisruntime.symbology.TextSymbol.FontDecoration fontDecorationFromCore(com.esri.arcgisruntime.internal.jni.FontDecoration value) {
    return byName(value, com.esri.arcgisruntime.symbology.TextSymbol.FontDecoration.class);
  }

  public static com.esri.arcgisruntime.internal.jni.FontStyle fontStyleToCore(com.esri.arcgisruntime.symbology.TextSymbol.FontStyle value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FontStyle.class);
  }

  public static com.esri.arcgisruntime.symbology.TextSymbol.FontStyle fontStyleFromCore(com.esri.arcgisruntime.internal.jni.FontStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.TextSymbol.FontStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.FontWeight fontWeightToCore(com.esri.arcgisruntime.symbology.TextSymbol.FontWeight value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FontWeight.class);
  }

  public static com.esri.arcgisruntime.symbology.TextSymbol.FontWeight fontWeightFromCore(com.esri.arcgisruntime.internal.jni.FontWeight value) {
    return byName(value, com.esri.arcgisruntime.symbology.TextSymbol.FontWeight.class);
  }

  /**
   * The Arcade profile goes to the core here and comes back through toArcadeProfile further down.
   */
  public static com.esri.arcgisruntime.internal.jni.CoreArcadeProfile toCoreArcadeProfile(com.esri.arcgisruntime.arcade.ArcadeProfile value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.CoreArcadeProfile.class);
  }

  /**
   * The service time unit maps to the core TimeUnit2 by name, and fromCoreTimeUnit reverses it.
   */
  public static com.esri.arcgisruntime.internal.jni.TimeUnit2 toCoreTimeUnit(com.esri.arcgisruntime.arcgisservices.TimeUnit value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.TimeUnit2.class);
  }

  public static com.esri.arcgisruntime.arcgisservices.TimeUnit fromCoreTimeUnit(com.esri.arcgisruntime.internal.jni.TimeUnit2 value) {
    return byName(value, com.esri.arcgisruntime.arcgisservices.TimeUnit.class);
  }

  /**
   * Basemap type is offered only in the to-core direction.
   */
  public static com.esri.arcgisruntime.internal.jni.BasemapType toCoreBasemapType(
      com.esri.arcgisruntime.mapping.Basemap.Type value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.BasemapType.class);
  }

  /** Wraps a core KML node in the API class of its kind (tour, network link, container or plain node). */
  public static com.esri.arcgisruntime.ogc.kml.KmlNode toKmlNode(com.esri.arcgisruntime.internal.jni.CoreKMLNode coreNode) {
    // Tour and network link are tested before container, so if those core classes derive from
    // CoreKMLContainer, they keep their own wrappers. Only a container of no more specific listed
    // kind reaches the container branch.
    if (coreNode instanceof com.esri.arcgisruntime.internal.jni.CoreKMLTour) {
      return com.esri.arcgisruntime.ogc.kml.KmlTour.createFromInternal((com.esri.arcgisruntime.internal.jni.CoreKMLTour) coreNode);
    } else if (coreNode instanceof com.esri.arcgisruntime.internal.jni.CoreKMLNetworkLink) {
      return com.esri.arcgisruntime.ogc.kml.KmlNetworkLink.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreKMLNetworkLink) coreNode);
    } else if (coreNode instanceof com.esri.arcgisruntime.internal.jni.CoreKMLContainer) {
      // The empty braces create an anonymous subclass. Java allows this where a type is abstract
      // but has no abstract methods, or where its constructor is protected. getClass() on the
      // result is the anonymous class, not KmlContainer itself.
      return new com.esri.arcgisruntime.ogc.kml.KmlContainer((com.esri.arcgisruntime.internal.jni.CoreKMLContainer) coreNode) {
      };
    }
    // Any other non-null node is wrapped as a plain KmlNode using the same anonymous-subclass
    // pattern. Null fails every instanceof above and returns null here.
    return coreNode != null ? new com.esri.arcgisruntime.ogc.kml.KmlNode(coreNode) {
    } : null;
  }

  /** Wraps a core sublayer source in the API class of its kind. */
  public static com.esri.arcgisruntime.layers.SublayerSource toSublayerSource(
      com.esri.arcgisruntime.internal.jni.CoreSublayerSource coreSource) {
    // Five core sublayer source kinds are mapped, tested in order. Any other class, and null, give
    // null.
    if (coreSource instanceof com.esri.arcgisruntime.internal.jni.CoreMapSublayerSource) {
      return com.esri.arcgisruntime.layers.MapSublayerSource.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreMapSublayerSource) coreSource);
    } else if (coreSource instanceof com.esri.arcgisruntime.internal.jni.CoreTableSublayerSource) {
      return com.esri.arcgisruntime.layers.TableSublayerSource.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreTableSublayerSource) coreSource);
    } else if (coreSource instanceof com.esri.arcgisruntime.internal.jni.CoreTableQuerySublayerSource) {
      return com.esri.arcgisruntime.layers.TableQuerySublayerSource.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreTableQuerySublayerSource) coreSource);
    } else if (coreSource instanceof com.esri.arcgisruntime.internal.jni.CoreTableJoinSublayerSource) {
      return com.esri.arcgisruntime.layers.TableJoinSublayerSource.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreTableJoinSublayerSource) coreSource);
    } else if (coreSource instanceof com.esri.arcgisruntime.internal.jni.CoreRasterSublayerSource) {
      return com.esri.arcgisruntime.layers.RasterSublayerSource.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreRasterSublayerSource) coreSource);
    }
    return null;
  }

  /**
   * The viewpoint type is offered only from core to API.
   */
  public static com.esri.arcgisruntime.mapping.Viewpoint.Type fromCoreViewpointType(
      com.esri.arcgisruntime.internal.jni.ViewpointType value) {
    return byName(value, com.esri.arcgisruntime.mapping.Viewpoint.Type.class);
  }

  /**
   * The KML viewpoint type is offered only from core to API.
   */
  public static com.esri.arcgisruntime.ogc.kml.KmlViewpoint.Type toKmlViewpointType(
      com.esri.arcgisruntime.internal.jni.KmlViewpointType value) {
    return byName(value, com.esri.arcgisruntime.ogc.kml.KmlViewpoint.Type.class);
  }

  /**
   * This is the reverse of toCoreRenderingMode for graphics overlays. The other toRenderingMode
   * overload handles feature layers, chosen by the declared type of the argument.
   */
  public static com.esri.arcgisruntime.mapping.view.GraphicsOverlay.RenderingMode toRenderingMode(
      com.esri.arcgisruntime.internal.jni.GraphicsRenderingMode value) {
    return byName(value, com.esri.arcgisruntime.mapping.view.GraphicsOverlay.RenderingMode.class);
  }

  /**
   * The renderer classification method is offered only from core to API.
   */
  public static com.esri.arcgisruntime.symbology.ClassBreaksRenderer.RendererClassificationMethod toRendererClassificationMethod(
      com.esri.arcgisruntime.internal.jni.RendererClassificationMethod value) {
    return byName(value, com.esri.arcgisruntime.symbology.ClassBreaksRenderer.RendererClassificationMethod.class);
  }

  /** The layer or sublayer wrapping a core layer content, or null. */
  public static com.esri.arcgisruntime.layers.LayerContent toLayerContent(
      com.esri.arcgisruntime.internal.jni.CoreLayerContent coreContent) {
    // Layers are checked first and passed to toLayer, so content that is a CoreLayer always gives
    // a layer (an UnsupportedLayer at worst) and never reaches the sublayer branches.
    if (coreContent instanceof CoreLayer) {
      return toLayer((CoreLayer) coreContent);
    } else if (coreContent instanceof com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageSublayer) {
      return com.esri.arcgisruntime.layers.ArcGISMapImageSublayer.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageSublayer) coreContent);
    } else if (coreContent instanceof com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer) {
      return com.esri.arcgisruntime.layers.SubtypeSublayer.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer) coreContent);
    } else if (coreContent instanceof com.esri.arcgisruntime.internal.jni.NativeArcGISSublayer) {
      // NativeArcGISSublayer is wrapped as ArcGISTiledSublayer. It is tested after the map image
      // and subtype sublayers, so those keep their own wrappers even if their classes derive from
      // it.
      return com.esri.arcgisruntime.layers.ArcGISTiledSublayer.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.NativeArcGISSublayer) coreContent);
    } else if (coreContent instanceof com.esri.arcgisruntime.internal.jni.CoreWMSSublayer) {
      return com.esri.arcgisruntime.layers.WmsSublayer.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreWMSSublayer) coreContent);
    }
    // Null and any unlisted content kind give null, unlike toLayer, which never returns null for
    // non-null input.
    return null;
  }

  /**
   * Tile image format has both directions, each matched by name.
   */
  public static com.esri.arcgisruntime.internal.jni.TileImageFormat toCoreTileImageFormat(com.esri.arcgisruntime.arcgisservices.TileInfo.ImageFormat value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.TileImageFormat.class);
  }

  public static com.esri.arcgisruntime.arcgisservices.TileInfo.ImageFormat toTileImageFormat(com.esri.arcgisruntime.internal.jni.TileImageFormat value) {
    return byName(value, com.esri.arcgisruntime.arcgisservices.TileInfo.ImageFormat.class);
  }

  /**
   * The reverse conversions from here on mirror the to-core methods above. Each must stay matched
   * by name with its partner so that values survive a round trip.
   */
  public static com.esri.arcgisruntime.ogc.wfs.OgcAxisOrder toOgcAxisOrder(com.esri.arcgisruntime.internal.jni.OGCAxisOrder value) {
    return byName(value, com.esri.arcgisruntime.ogc.wfs.OgcAxisOrder.class);
  }

  public static com.esri.arcgisruntime.mapping.view.Grid.LabelPosition toLabelPosition(com.esri.arcgisruntime.internal.jni.GridLabelPosition value) {
    return byName(value, com.esri.arcgisruntime.mapping.view.Grid.LabelPosition.class);
  }

  public static com.esri.arcgisruntime.layers.GroupVisibilityMode toGroupVisibilityMode(com.esri.arcgisruntime.internal.jni.GroupVisibilityMode value) {
    return byName(value, com.esri.arcgisruntime.layers.GroupVisibilityMode.class);
  }

  public static com.esri.arcgisruntime.layers.ArcGISMapImageLayer.ImageFormat toImageFormat(com.esri.arcgisruntime.internal.jni.MapServiceImageFormat value) {
    return byName(value, com.esri.arcgisruntime.layers.ArcGISMapImageLayer.ImageFormat.class);
  }

  public static com.esri.arcgisruntime.layers.BingMapsLayer.Style toBingMapsStyle(com.esri.arcgisruntime.internal.jni.BingMapsStyle value) {
    return byName(value, com.esri.arcgisruntime.layers.BingMapsLayer.Style.class);
  }

  public static com.esri.arcgisruntime.mapping.NavigationConstraint fromCoreNavigationConstraint(com.esri.arcgisruntime.internal.jni.NavigationConstraint value) {
    return byName(value, com.esri.arcgisruntime.mapping.NavigationConstraint.class);
  }

  public static com.esri.arcgisruntime.mapping.view.MgrsGrid.LabelUnit toLabelUnit(com.esri.arcgisruntime.internal.jni.MgrsGridLabelUnit value) {
    return byName(value, com.esri.arcgisruntime.mapping.view.MgrsGrid.LabelUnit.class);
  }

  public static com.esri.arcgisruntime.mapping.view.UsngGrid.LabelUnit toLabelUnit(com.esri.arcgisruntime.internal.jni.UsngGridLabelUnit value) {
    return byName(value, com.esri.arcgisruntime.mapping.view.UsngGrid.LabelUnit.class);
  }

  /**
   * Pansharpen type comes back from the core here; its to-core partner is toCore(PansharpenType)
   * above.
   */
  public static com.esri.arcgisruntime.raster.RGBRenderer.PansharpenType fromCore(com.esri.arcgisruntime.internal.jni.PansharpenType value) {
    return byName(value, com.esri.arcgisruntime.raster.RGBRenderer.PansharpenType.class);
  }

  public static com.esri.arcgisruntime.symbology.SymbolAnchor.PlacementMode fromCorePlacementMode(com.esri.arcgisruntime.internal.jni.SymbolAnchorPlacementMode value) {
    return byName(value, com.esri.arcgisruntime.symbology.SymbolAnchor.PlacementMode.class);
  }

  /**
   * The simple marker, line, scene marker and fill styles and the line marker settings return from
   * the core in the following methods, mirroring the to-core methods above.
   */
  public static com.esri.arcgisruntime.symbology.SimpleMarkerSymbol.Style fromCoreMarkerStyle(com.esri.arcgisruntime.internal.jni.SimpleMarkerSymbolStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleMarkerSymbol.Style.class);
  }

  public static com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerPlacement fromCore(com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerPlacement value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerPlacement.class);
  }

  public static com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerStyle fromCore(com.esri.arcgisruntime.internal.jni.SimpleLineSymbolMarkerStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleLineSymbol.MarkerStyle.class);
  }

  public static com.esri.arcgisruntime.symbology.SimpleLineSymbol.Style fromCore(com.esri.arcgisruntime.internal.jni.SimpleLineSymbolStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleLineSymbol.Style.class);
  }

  public static com.esri.arcgisruntime.symbology.SimpleMarkerSceneSymbol.Style fromCoreSceneStyle(com.esri.arcgisruntime.internal.jni.SimpleMarkerSceneSymbolStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleMarkerSceneSymbol.Style.class);
  }

  /**
   * Normalization type comes back from the core here; its partner is toCoreNormalizationType
   * above.
   */
  public static com.esri.arcgisruntime.symbology.ClassBreaksRenderer.NormalizationType toNormalizationType(com.esri.arcgisruntime.internal.jni.RendererNormalizationType value) {
    return byName(value, com.esri.arcgisruntime.symbology.ClassBreaksRenderer.NormalizationType.class);
  }

  public static com.esri.arcgisruntime.symbology.SimpleFillSymbol.Style fromCore(com.esri.arcgisruntime.internal.jni.SimpleFillSymbolStyle value) {
    return byName(value, com.esri.arcgisruntime.symbology.SimpleFillSymbol.Style.class);
  }

  /**
   * The Arcade profile comes back from the core here; its partner is toCoreArcadeProfile above.
   */
  public static com.esri.arcgisruntime.arcade.ArcadeProfile toArcadeProfile(com.esri.arcgisruntime.internal.jni.CoreArcadeProfile value) {
    return byName(value, com.esri.arcgisruntime.arcade.ArcadeProfile.class);
  }

  /**
   * Forwards to toImageFormat, so both names give identical results.
   */
  public static com.esri.arcgisruntime.layers.ArcGISMapImageLayer.ImageFormat toMapImageFormat(
      com.esri.arcgisruntime.internal.jni.MapServiceImageFormat value) {
    return toImageFormat(value);
  }

  /**
   * toCore(int) forwards to toCoreColor. It is the only toCore overload that takes a primitive
   * int, so an int argument always selects it.
   */
  public static com.esri.arcgisruntime.internal.jni.CoreColor toCore(int argb) {
    return toCoreColor(argb);
  }

  public static int fromCore(com.esri.arcgisruntime.internal.jni.CoreColor coreColor) {
    return toColor(coreColor);
  }

  /**
   * These fromCore overloads for renderers and symbols only forward to toRenderer and toSymbol.
   */
  public static Renderer fromCore(CoreRenderer coreRenderer) {
    return toRenderer(coreRenderer);
  }

  public static Symbol fromCore(CoreSymbol coreSymbol) {
    return toSymbol(coreSymbol);
  }

  /**
   * The cast throws ClassCastException when the wrapped symbol is of another kind. A null result
   * passes the cast unchanged.
   */
  public static com.esri.arcgisruntime.symbology.SimpleLineSymbol fromCoreSimpleLineSymbol(CoreSymbol coreSymbol) {
    return (com.esri.arcgisruntime.symbology.SimpleLineSymbol) toSymbol(coreSymbol);
  }

  /**
   * There is no null check here, unlike portalFromCore and fromCoreCamera below; null handling is
   * whatever SymbolStyle.createFromInternal does.
   */
  public static com.esri.arcgisruntime.symbology.SymbolStyle symbolStyleFromCore(
      com.esri.arcgisruntime.internal.jni.CoreSymbolStyle coreSymbolStyle) {
    return com.esri.arcgisruntime.symbology.SymbolStyle.createFromInternal(coreSymbolStyle);
  }

  /**
   * The portal, camera, viewpoint and display filter definition helpers check for null themselves
   * and return null before calling the factory.
   */
  public static com.esri.arcgisruntime.portal.Portal portalFromCore(com.esri.arcgisruntime.internal.jni.CorePortal corePortal) {
    return corePortal != null ? com.esri.arcgisruntime.portal.Portal.createFromInternal(corePortal) : null;
  }

  public static com.esri.arcgisruntime.mapping.view.Camera fromCoreCamera(
      com.esri.arcgisruntime.internal.jni.CoreCamera coreCamera) {
    return coreCamera != null ? com.esri.arcgisruntime.mapping.view.Camera.createFromInternal(coreCamera) : null;
  }

  public static com.esri.arcgisruntime.mapping.Viewpoint toViewpoint(
      com.esri.arcgisruntime.internal.jni.CoreViewpoint coreViewpoint) {
    return coreViewpoint != null ? com.esri.arcgisruntime.mapping.Viewpoint.createFromInternal(coreViewpoint) : null;
  }

  public static com.esri.arcgisruntime.layers.DisplayFilterDefinition toDisplayFilterDefinition(
      com.esri.arcgisruntime.internal.jni.CoreDisplayFilterDefinition coreDefinition) {
    return coreDefinition != null
        ? com.esri.arcgisruntime.layers.DisplayFilterDefinition.createFromInternal(coreDefinition) : null;
  }

  /**
   * The tile cache and raster helpers pass their argument straight to the factory without a null
   * check.
   */
  public static com.esri.arcgisruntime.data.TileCache toTileCache(com.esri.arcgisruntime.internal.jni.CoreTileCache coreTileCache) {
    return com.esri.arcgisruntime.data.TileCache.createFromInternal(coreTileCache);
  }

  public static com.esri.arcgisruntime.raster.Raster convert(com.esri.arcgisruntime.internal.jni.CoreRaster coreRaster) {
    return com.esri.arcgisruntime.raster.Raster.createFromInternal(coreRaster);
  }

  /**
   * Forwards to toItem, so only portal items get a wrapper.
   */
  public static Item convert(CoreItem coreItem) {
    return toItem(coreItem);
  }

  /** The core date-time of the calendar's instant, or null. */
  public static CoreDateTime toCoreTime(Calendar calendar) {
    // Forwards to toCoreDate, so the calendar's time zone is dropped in the same way.
    return toCoreDate(calendar);
  }

  /** The WMS version for the version string the core reports ("1.1.0", "1.1.1" or "1.3.0"), or null. */
  public static com.esri.arcgisruntime.ogc.wms.WmsVersion toWmsVersion(String version) {
    if (version == null) {
      return null;
    }
    // trim removes leading and trailing whitespace, so " 1.3.0 " maps to V130; otherwise the
    // string must match exactly. A switch on a null String throws NullPointerException, which is
    // why null is checked first.
    switch (version.trim()) {
      case "1.1.0":
        return com.esri.arcgisruntime.ogc.wms.WmsVersion.V110;
      case "1.1.1":
        return com.esri.arcgisruntime.ogc.wms.WmsVersion.V111;
      case "1.3.0":
        return com.esri.arcgisruntime.ogc.wms.WmsVersion.V130;
      default:
        // Any other string, such as "1.3" or an empty one, throws. The message shows the string as
        // received, before trimming.
        throw new UnsupportedOperationException("Unsupported WMS version " + version);
    }
  }

  // Data, geometry, tasks, location and navigation conversions.

  public static com.esri.arcgisruntime.data.ContingencyConstraintViolationType convert(
      com.esri.arcgisruntime.internal.jni.ContingencyConstraintViolationType value) {
    // The contingency constraint violation type is matched by name, from core to API only.
    return byName(value, com.esri.arcgisruntime.data.ContingencyConstraintViolationType.class);
  }

  public static com.esri.arcgisruntime.data.RelationshipConstraintViolation convertRelationshipConstraintViolation(
      com.esri.arcgisruntime.internal.jni.CoreRelationshipConstraintViolation value) {
    // The core violation is passed to the factory unchanged, with no null check here.
    return com.esri.arcgisruntime.data.RelationshipConstraintViolation.createFromInternal(value);
  }

  /** Wraps a core domain in the domain class of its kind. */
  public static com.esri.arcgisruntime.data.Domain toDomain(com.esri.arcgisruntime.internal.jni.CoreDomain value) {
    // Domains are built with constructors rather than createFromInternal factories, so each call
    // makes a new wrapper object. Null and any other domain class give null.
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreCodedValueDomain) {
      return new com.esri.arcgisruntime.data.CodedValueDomain((com.esri.arcgisruntime.internal.jni.CoreCodedValueDomain) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreRangeDomain) {
      return new com.esri.arcgisruntime.data.RangeDomain((com.esri.arcgisruntime.internal.jni.CoreRangeDomain) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreInheritedDomain) {
      return new com.esri.arcgisruntime.data.InheritedDomain((com.esri.arcgisruntime.internal.jni.CoreInheritedDomain) value);
    }
    return null;
  }

  public static com.esri.arcgisruntime.data.Domain convert(com.esri.arcgisruntime.internal.jni.CoreDomain value) {
    return toDomain(value);
  }

  /** The core names integer and float fields by width: INT16 is SHORT, INT32 INTEGER, FLOAT32 FLOAT, FLOAT64 DOUBLE. */
  public static com.esri.arcgisruntime.data.Field.Type toFieldType(com.esri.arcgisruntime.internal.jni.CoreFieldType value) {
    // A switch on a null enum throws NullPointerException, so null must be handled before the
    // switch.
    if (value == null) {
      return null;
    }
    switch (value) {
      // byName would find no API constant whose key is INT16 or the other width names, so without
      // these explicit cases those values would throw UnsupportedOperationException.
      case INT16:
        return com.esri.arcgisruntime.data.Field.Type.SHORT;
      case INT32:
        return com.esri.arcgisruntime.data.Field.Type.INTEGER;
      case FLOAT32:
        return com.esri.arcgisruntime.data.Field.Type.FLOAT;
      case FLOAT64:
        return com.esri.arcgisruntime.data.Field.Type.DOUBLE;
      // INT64 maps to UNKNOWN rather than to a named integer type, so a 64-bit field reads as an
      // unknown type on the API side.
      case INT64:
        return com.esri.arcgisruntime.data.Field.Type.UNKNOWN;
      // Every other core constant must have an API constant with the same key, or byName throws.
      default:
        return byName(value, com.esri.arcgisruntime.data.Field.Type.class);
    }
  }

  /**
   * Forwards to toFieldType, including its explicit cases and its null rule.
   */
  public static com.esri.arcgisruntime.data.Field.Type convert(com.esri.arcgisruntime.internal.jni.CoreFieldType value) {
    return toFieldType(value);
  }

  /** Wraps a core feature table in the table class of its kind. */
  public static com.esri.arcgisruntime.data.FeatureTable toFeatureTable(
      com.esri.arcgisruntime.internal.jni.CoreFeatureTable value) {
    // Five table kinds are tested in order. The WFS wrapper comes from the ogc.wfs package but is
    // returned as a FeatureTable. Any other table class, and null, give null.
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable) {
      return com.esri.arcgisruntime.data.ServiceFeatureTable.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreGeodatabaseFeatureTable) {
      return com.esri.arcgisruntime.data.GeodatabaseFeatureTable.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreGeodatabaseFeatureTable) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreGeoPackageFeatureTable) {
      return com.esri.arcgisruntime.data.GeoPackageFeatureTable.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreGeoPackageFeatureTable) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionTable) {
      return com.esri.arcgisruntime.data.FeatureCollectionTable.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionTable) value);
    }
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreWFSFeatureTable) {
      return com.esri.arcgisruntime.ogc.wfs.WfsFeatureTable.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreWFSFeatureTable) value);
    }
    return null;
  }

  /** Wraps a core feature as an ArcGISFeature when it is one, else as a plain Feature. */
  public static com.esri.arcgisruntime.data.Feature convert(com.esri.arcgisruntime.internal.jni.CoreFeature value) {
    // ArcGISFeature is tested first so a core ArcGIS feature gets its own wrapper. Every other
    // value, null included, goes to Feature.createFromInternal, since this method has no null
    // check of its own.
    if (value instanceof com.esri.arcgisruntime.internal.jni.CoreArcGISFeature) {
      return com.esri.arcgisruntime.data.ArcGISFeature.createFromInternal(
          (com.esri.arcgisruntime.internal.jni.CoreArcGISFeature) value);
    }
    return com.esri.arcgisruntime.data.Feature.createFromInternal(value);
  }

  public static com.esri.arcgisruntime.data.FeatureTemplate.DrawingTool convert(
      com.esri.arcgisruntime.internal.jni.DrawingTool value) {
    // The core UNKNOWN drawing tool maps to null and is never looked up by name. Null also gives
    // null, through byName, and every other constant must match an API constant by name.
    return value == com.esri.arcgisruntime.internal.jni.DrawingTool.UNKNOWN ? null
        : byName(value, com.esri.arcgisruntime.data.FeatureTemplate.DrawingTool.class);
  }

  /**
   * The sync model is offered only from core to API.
   */
  public static com.esri.arcgisruntime.data.SyncModel fromCoreSyncModel(com.esri.arcgisruntime.internal.jni.SyncModel value) {
    return byName(value, com.esri.arcgisruntime.data.SyncModel.class);
  }

  /**
   * Feature request mode has both directions, here and in the next method.
   */
  public static com.esri.arcgisruntime.data.ServiceFeatureTable.FeatureRequestMode toFeatureRequestMode(
      com.esri.arcgisruntime.internal.jni.FeatureRequestMode value) {
    return byName(value, com.esri.arcgisruntime.data.ServiceFeatureTable.FeatureRequestMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.FeatureRequestMode toCoreFeatureRequestMode(
      com.esri.arcgisruntime.data.ServiceFeatureTable.FeatureRequestMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.FeatureRequestMode.class);
  }

  /**
   * Query feature fields are offered only in the to-core direction.
   */
  public static com.esri.arcgisruntime.internal.jni.QueryFeatureFields toCoreQueryFeatureFields(
      com.esri.arcgisruntime.data.ServiceFeatureTable.QueryFeatureFields value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.QueryFeatureFields.class);
  }

  /**
   * Tile cache storage format is offered only from core to API.
   */
  public static com.esri.arcgisruntime.data.TileCache.StorageFormat toStorageFormat(
      com.esri.arcgisruntime.internal.jni.CacheStorageFormat value) {
    return byName(value, com.esri.arcgisruntime.data.TileCache.StorageFormat.class);
  }

  /**
   * The core view of a feature set (a query result or a feature collection table) that core
   * parameters take; the view keeps its owner alive.
   */
  public static com.esri.arcgisruntime.internal.jni.CoreFeatureSet toCoreFeatureSet(
      com.esri.arcgisruntime.data.FeatureSet value) {
    // A query result is viewed through its native handle and a feature collection table through
    // its handle; in both cases the owning object is passed as the second argument to viewOf.
    // Other FeatureSet kinds and null give null, so callers must handle a null core set.
    if (value instanceof com.esri.arcgisruntime.data.FeatureQueryResult) {
      com.esri.arcgisruntime.internal.jni.CoreFeatureQueryResult result =
          ((com.esri.arcgisruntime.data.FeatureQueryResult) value).getInternal();
      return com.esri.arcgisruntime.internal.jni.CoreFeatureSet.viewOf(result.getNativeHandle(), result);
    }
    if (value instanceof com.esri.arcgisruntime.data.FeatureCollectionTable) {
      com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionTable table =
          ((com.esri.arcgisruntime.data.FeatureCollectionTable) value).getInternal();
      return com.esri.arcgisruntime.internal.jni.CoreFeatureSet.viewOf(table.getHandle(), table);
    }
    return null;
  }

  /**
   * The geoprocessing parameter type goes to the core here and comes back through toParameterType
   * at the end of the class.
   */
  public static com.esri.arcgisruntime.internal.jni.GeoprocessingParameterType toCoreParameterType(
      com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter.Type value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GeoprocessingParameterType.class);
  }

  /**
   * The geoprocessing linear unit has both directions, here and in the next method.
   */
  public static com.esri.arcgisruntime.internal.jni.GeoprocessingLinearUnits toCoreUnit(
      com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLinearUnit.Unit value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GeoprocessingLinearUnits.class);
  }

  public static com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLinearUnit.Unit toUnit(
      com.esri.arcgisruntime.internal.jni.GeoprocessingLinearUnits value) {
    return byName(value, com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLinearUnit.Unit.class);
  }

  /**
   * The value is passed straight to LinearUnit.createFromInternal with no null check.
   */
  public static com.esri.arcgisruntime.geometry.LinearUnit toLinearUnit(
      com.esri.arcgisruntime.internal.jni.CoreLinearUnit value) {
    return com.esri.arcgisruntime.geometry.LinearUnit.createFromInternal(value);
  }

  /**
   * The vector tile download option has both directions. The convert overloads further down
   * compute the same results under another name.
   */
  public static com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2 toCoreEsriVectorTilesDownloadOption(
      com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2.class);
  }

  public static com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption toEsriVectorTilesDownloadOption(
      com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2 value) {
    return byName(value, com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption.class);
  }

  /**
   * The attachment sync direction goes to the core here. Its reverse is a convert overload further
   * down, chosen by the argument's declared type.
   */
  public static com.esri.arcgisruntime.internal.jni.AttachmentSyncDirection convert(
      com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters.AttachmentSyncDirection value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.AttachmentSyncDirection.class);
  }

  // location

  /** A location reported by the core, or null. */
  public static com.esri.arcgisruntime.location.LocationDataSource.Location toLocation(
      com.esri.arcgisruntime.internal.jni.CoreLocation value) {
    if (value == null) {
      return null;
    }
    // The position goes through toPoint and the timestamp through toCalendar, so a missing
    // position or timestamp becomes null in the Location rather than causing an exception. The
    // accuracies, velocity, course and last-known value are passed as the core reports them, and
    // the final constructor argument is always null here.
    return new com.esri.arcgisruntime.location.LocationDataSource.Location(toPoint(value.getPosition()),
        value.getHorizontalAccuracy(), value.getVerticalAccuracy(), value.getVelocity(), value.getCourse(),
        value.getLastKnown(), toCalendar(value.getTimeStamp()), null);
  }

  // geometry: coordinate notations

  public static com.esri.arcgisruntime.internal.jni.GarsConversionMode toCoreGarsConversionMode(
      com.esri.arcgisruntime.geometry.CoordinateFormatter.GarsConversionMode value) {
    // The GARS, MGRS and UTM conversion modes and the latitude-longitude formats are offered only
    // in the to-core direction, each matched by name.
    return byName(value, com.esri.arcgisruntime.internal.jni.GarsConversionMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.MgrsConversionMode toCoreMgrsConversionMode(
      com.esri.arcgisruntime.geometry.CoordinateFormatter.MgrsConversionMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.MgrsConversionMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.UtmConversionMode toCoreUtmConversionMode(
      com.esri.arcgisruntime.geometry.CoordinateFormatter.UtmConversionMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.UtmConversionMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.LatitudeLongitudeFormat toCoreLatitudeLongitudeFormat(
      com.esri.arcgisruntime.geometry.CoordinateFormatter.LatitudeLongitudeFormat value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.LatitudeLongitudeFormat.class);
  }

  // tasks: geodatabase sync and offline maps

  public static com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters.SyncDirection toSyncDirection(
      com.esri.arcgisruntime.internal.jni.SyncDirection value) {
    // toSyncDirection and convert(SyncDirection), and toCoreSyncDirection and
    // convert(SyncParameters.SyncDirection), form two alias pairs. The direction of each convert
    // follows from its parameter type.
    return byName(value, com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters.SyncDirection.class);
  }

  public static com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters.SyncDirection convert(
      com.esri.arcgisruntime.internal.jni.SyncDirection value) {
    return toSyncDirection(value);
  }

  public static com.esri.arcgisruntime.internal.jni.SyncDirection toCoreSyncDirection(
      com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters.SyncDirection value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.SyncDirection.class);
  }

  public static com.esri.arcgisruntime.internal.jni.SyncDirection convert(
      com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters.SyncDirection value) {
    return toCoreSyncDirection(value);
  }

  /**
   * This is the reverse of the attachment sync direction conversion above; both sides match by
   * name.
   */
  public static com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters.AttachmentSyncDirection convert(
      com.esri.arcgisruntime.internal.jni.AttachmentSyncDirection value) {
    return byName(value, com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters.AttachmentSyncDirection.class);
  }

  /**
   * The offline map options from here on convert both ways through overloads named convert. The
   * enum class passed in decides both the direction and the target type.
   */
  public static com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.DestinationTableRowFilter convert(
      com.esri.arcgisruntime.internal.jni.DestinationTableRowFilter value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.DestinationTableRowFilter.class);
  }

  public static com.esri.arcgisruntime.internal.jni.DestinationTableRowFilter convert(
      com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.DestinationTableRowFilter value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.DestinationTableRowFilter.class);
  }

  public static com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption convert(
      com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2 value) {
    return byName(value, com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption.class);
  }

  public static com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2 convert(
      com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.EsriVectorTilesDownloadOption2.class);
  }

  public static com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.OnlineOnlyServicesOption convert(
      com.esri.arcgisruntime.internal.jni.CoreOnlineOnlyServicesOption value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.OnlineOnlyServicesOption.class);
  }

  public static com.esri.arcgisruntime.internal.jni.CoreOnlineOnlyServicesOption convert(
      com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.OnlineOnlyServicesOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.CoreOnlineOnlyServicesOption.class);
  }

  public static com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.ReturnLayerAttachmentOption convert(
      com.esri.arcgisruntime.internal.jni.ReturnLayerAttachmentOption value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.ReturnLayerAttachmentOption.class);
  }

  public static com.esri.arcgisruntime.internal.jni.ReturnLayerAttachmentOption convert(
      com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters.ReturnLayerAttachmentOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.ReturnLayerAttachmentOption.class);
  }

  public static com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapUpdateMode convert(
      com.esri.arcgisruntime.internal.jni.GenerateOfflineMapUpdateMode value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapUpdateMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.GenerateOfflineMapUpdateMode convert(
      com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapUpdateMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.GenerateOfflineMapUpdateMode.class);
  }

  /**
   * The offline map parameters key type is offered only from core to API.
   */
  public static com.esri.arcgisruntime.tasks.offlinemap.OfflineMapParametersKey.Type convert(
      com.esri.arcgisruntime.internal.jni.OfflineMapParametersType value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.OfflineMapParametersKey.Type.class);
  }

  public static com.esri.arcgisruntime.tasks.offlinemap.PreplannedScheduledUpdatesOption convert(
      com.esri.arcgisruntime.internal.jni.PreplannedScheduledUpdatesOption value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.PreplannedScheduledUpdatesOption.class);
  }

  public static com.esri.arcgisruntime.internal.jni.PreplannedScheduledUpdatesOption convert(
      com.esri.arcgisruntime.tasks.offlinemap.PreplannedScheduledUpdatesOption value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PreplannedScheduledUpdatesOption.class);
  }

  public static com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode convert(
      com.esri.arcgisruntime.internal.jni.PreplannedUpdateMode2 value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode.class);
  }

  public static com.esri.arcgisruntime.internal.jni.PreplannedUpdateMode2 convert(
      com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.PreplannedUpdateMode2.class);
  }

  /**
   * Preplanned packaging status is offered only from core to API.
   */
  public static com.esri.arcgisruntime.tasks.offlinemap.PreplannedPackagingStatus toPreplannedPackagingStatus(
      com.esri.arcgisruntime.internal.jni.PreplannedPackagingStatus value) {
    return byName(value, com.esri.arcgisruntime.tasks.offlinemap.PreplannedPackagingStatus.class);
  }

  /**
   * This is the reverse of toCoreParameterType; both directions match by name.
   */
  public static com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter.Type toParameterType(
      com.esri.arcgisruntime.internal.jni.GeoprocessingParameterType value) {
    return byName(value, com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter.Type.class);
  }

  // Portal, security and request conversions.

}
