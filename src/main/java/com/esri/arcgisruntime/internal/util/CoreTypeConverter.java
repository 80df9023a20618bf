package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseLevel;
import com.esri.arcgisruntime.LicenseStatus;
import com.esri.arcgisruntime.ServiceCurveGeometryMode;
import com.esri.arcgisruntime.UnitSystem;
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
import com.esri.arcgisruntime.internal.jni.AngularUnitId2;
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

  private CoreTypeConverter() {
  }

  private static String key(String name) {
    return name.replace("_", "").toUpperCase(Locale.ROOT);
  }

  /** The constant of {@code type} whose name matches {@code value}'s, ignoring underscores. */
  static <E extends Enum<E>> E byName(Enum<?> value, Class<E> type) {
    if (value == null) {
      return null;
    }
    String wanted = key(value.name());
    for (E constant : type.getEnumConstants()) {
      if (key(constant.name()).equals(wanted)) {
        return constant;
      }
    }
    throw new UnsupportedOperationException(
        "No " + type.getSimpleName() + " matches " + value.getClass().getSimpleName() + "." + value.name());
  }

  // licence and errors

  public static LicenseLevel convert(com.esri.arcgisruntime.internal.jni.LicenseLevel value) {
    return byName(value, LicenseLevel.class);
  }

  public static LicenseStatus convert(com.esri.arcgisruntime.internal.jni.LicenseStatus value) {
    return byName(value, LicenseStatus.class);
  }

  public static ArcGISRuntimeException.ErrorDomain fromCoreErrorDomain(ErrorSource value) {
    return byName(value, ArcGISRuntimeException.ErrorDomain.class);
  }

  public static com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode toCoreServiceCurveGeometryMode(
      ServiceCurveGeometryMode value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode.class);
  }

  public static ServiceCurveGeometryMode fromCoreServiceCurveGeometryMode(
      com.esri.arcgisruntime.internal.jni.ServiceCurveGeometryMode value) {
    return byName(value, ServiceCurveGeometryMode.class);
  }

  public static UnitSystem2 toCoreUnitSystem(UnitSystem value) {
    return byName(value, UnitSystem2.class);
  }

  public static UnitSystem toUnitSystem(UnitSystem2 value) {
    return byName(value, UnitSystem.class);
  }

  public static LoadStatus toLoadStatus(LoadStatus2 value) {
    return byName(value, LoadStatus.class);
  }

  /** A calendar for the core date-time (milliseconds since the epoch, UTC), or null. */
  public static Calendar toCalendar(CoreDateTime dateTime) {
    return dateTime != null ? DateUtils.toCalendar(dateTime.getUnixMilliseconds()) : null;
  }

  /** The core date-time of the calendar's instant, or null. */
  public static CoreDateTime toCoreDate(Calendar calendar) {
    return calendar != null ? CoreDateTime.fromUnixMilliseconds(calendar.getTimeInMillis()) : null;
  }

  // geometry

  public static GeometryType2 toCoreGeometryType(GeometryType value) {
    return byName(value, GeometryType2.class);
  }

  public static GeometryType toGeometryType(GeometryType2 value) {
    return byName(value, GeometryType.class);
  }

  public static GeometryType convert(GeometryType2 value) {
    return toGeometryType(value);
  }

  public static GeometryDimension toGeometryDimension(com.esri.arcgisruntime.internal.jni.GeometryDimension value) {
    return byName(value, GeometryDimension.class);
  }

  public static GeometryBuilderType toGeometryBuilderType(
      com.esri.arcgisruntime.internal.jni.GeometryBuilderType value) {
    return byName(value, GeometryBuilderType.class);
  }

  public static LinearUnitId2 toCoreLinearUnitId(LinearUnitId value) {
    return byName(value, LinearUnitId2.class);
  }

  public static LinearUnitId toLinearUnitId(LinearUnitId2 value) {
    return byName(value, LinearUnitId.class);
  }

  public static AngularUnitId2 toCoreAngularUnitId(AngularUnitId value) {
    return byName(value, AngularUnitId2.class);
  }

  public static AngularUnitId toAngularUnitId(AngularUnitId2 value) {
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
    if (coreGeometry instanceof CorePoint) {
      return Point.createFromInternal((CorePoint) coreGeometry);
    } else if (coreGeometry instanceof CoreEnvelope) {
      return Envelope.createFromInternal((CoreEnvelope) coreGeometry);
    } else if (coreGeometry instanceof Multipart2) {
      return Polyline.createFromInternal((Multipart2) coreGeometry);
    } else if (coreGeometry instanceof CorePolygon) {
      return Polygon.createFromInternal((CorePolygon) coreGeometry);
    } else if (coreGeometry instanceof CoreMultipoint) {
      return Multipoint.createFromInternal((CoreMultipoint) coreGeometry);
    }
    return null;
  }

  public static Geometry fromCoreGeometry(CoreGeometry coreGeometry) {
    return toGeometry(coreGeometry);
  }

  public static Geometry convert(CoreGeometry coreGeometry) {
    return toGeometry(coreGeometry);
  }

  public static Point toPoint(CorePoint corePoint) {
    return corePoint != null ? Point.createFromInternal(corePoint) : null;
  }

  /** Wraps a core segment in the API class of its kind. */
  public static Segment toSegment(CoreSegment coreSegment) {
    if (coreSegment instanceof CoreLineSegment) {
      return LineSegment.createFromInternal((CoreLineSegment) coreSegment);
    } else if (coreSegment instanceof CoreCubicBezierSegment) {
      return CubicBezierSegment.createFromInternal((CoreCubicBezierSegment) coreSegment);
    }
    return null;
  }

  /** Wraps a core geometry builder in the API builder of its kind. */
  public static GeometryBuilder toGeometryBuilder(CoreGeometryBuilder coreBuilder) {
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
    return byName(value, PortalItem.Access.class);
  }

  public static PortalAccess toCoreAccess(PortalItem.Access value) {
    return byName(value, PortalAccess.class);
  }

  public static PortalItem.Type fromCoreItemType(PortalItemType value) {
    return byName(value, PortalItem.Type.class);
  }

  public static PortalItemType toCoreItemType(PortalItem.Type value) {
    return byName(value, PortalItemType.class);
  }

  /** A portal item for a core portal item; other core items are wrapped by their Item class. */
  public static Item toItem(CoreItem coreItem) {
    if (coreItem instanceof CorePortalItem) {
      return PortalItem.createFromInternal((CorePortalItem) coreItem);
    }
    return Item.createFromInternal(coreItem);
  }

  public static Item toPortalItem(CoreItem coreItem) {
    return toItem(coreItem);
  }

  // mapping (called by the map and layer classes)

  public static Layer toLayer(CoreLayer coreLayer) {
    return Layer.createFromInternal(coreLayer);
  }

  public static Layer convert(CoreLayer coreLayer) {
    return toLayer(coreLayer);
  }

  public static Renderer toRenderer(CoreRenderer coreRenderer) {
    return Renderer.createFromInternal(coreRenderer);
  }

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
    return CoreColor.fromArgb(argb);
  }

  public static CoreColor colorToCore(int argb) {
    return toCoreColor(argb);
  }

  public static int toColor(CoreColor coreColor) {
    return coreColor != null ? coreColor.toArgb() : 0;
  }

  public static int fromCoreColor(CoreColor coreColor) {
    return toColor(coreColor);
  }

  public static int colorFromCore(CoreColor coreColor) {
    return toColor(coreColor);
  }

  public static CoreColor toCore(int argb) {
    return toCoreColor(argb);
  }

  public static int fromCore(CoreColor coreColor) {
    return toColor(coreColor);
  }

  // dates, times and units

  public static CoreDateTime toCoreTime(Calendar calendar) {
    return toCoreDate(calendar);
  }

  public static Calendar fromCore(CoreDateTime dateTime) {
    return toCalendar(dateTime);
  }

  public static UUID fromCoreUuid(CoreGUID guid) {
    return guid != null ? UUID.fromString(guid.toString()) : null;
  }

  public static TimeUnit2 toCoreTimeUnit(TimeUnit value) {
    return byName(value, TimeUnit2.class);
  }

  public static TimeUnit fromCoreTimeUnit(TimeUnit2 value) {
    return byName(value, TimeUnit.class);
  }

  public static UnitSystem2 toCore(UnitSystem value) {
    return toCoreUnitSystem(value);
  }

  public static UnitSystem fromCore(UnitSystem2 value) {
    return toUnitSystem(value);
  }

  public static Polygon fromCore(CorePolygon corePolygon) {
    return corePolygon != null ? Polygon.createFromInternal(corePolygon) : null;
  }

  public static Polyline fromCore(Multipart2 corePolyline) {
    return corePolyline != null ? Polyline.createFromInternal(corePolyline) : null;
  }

  public static Symbol fromCore(CoreSymbol coreSymbol) {
    return toSymbol(coreSymbol);
  }

  public static SimpleLineSymbol fromCoreSimpleLineSymbol(CoreSymbol coreSymbol) {
    return (SimpleLineSymbol) toSymbol(coreSymbol);
  }

  public static Renderer fromCore(CoreRenderer coreRenderer) {
    return toRenderer(coreRenderer);
  }

  // Mapping, layers, symbology, ogc and raster conversions.

  // Data, geometry, tasks, location and navigation conversions.

  // Portal, security and request conversions.

}
