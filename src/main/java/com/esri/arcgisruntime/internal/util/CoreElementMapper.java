/*
 * Converts values in both directions between the core's element types and Java objects.
 * fromCoreElement dispatches on the type the element reports and builds the matching Java value or
 * API wrapper; toCoreElement tests the Java value with an ordered instanceof chain and wraps
 * either the value or its internal core object. The container builders pick the container's
 * element type from a Java class through the ELEMENT_TYPES table, then convert each value with
 * toCoreElement. Many of the other public methods are aliases that forward to one of these.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.data.Attachment;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.data.Geodatabase;
import com.esri.arcgisruntime.data.GeodatabaseFeatureTable;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.arcgisservices.TileKey;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.CoreGeoElement;
import com.esri.arcgisruntime.internal.jni.CoreTileKey;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Maps between the core's generic elements (CoreElement, and the CoreArray, CoreVector and
 * CoreDictionary that hold them) and Java values: numbers, booleans, strings, dates, UUIDs and
 * byte arrays as the matching Java types, the core objects of geometries, features, feature edit results, fields,
 * portals, portal items, geodatabases and their tables, bookmarks, maps as their API wrappers (a graphics overlay
 * only to the core, as a view's overlay list adds it). Other element kinds are not mapped and raise
 * UnsupportedOperationException.
 */
public final class CoreElementMapper {

  private CoreElementMapper() {
  }

  // core to Java

  /** The Java value of the element, or null for a null element. */
  public static Object fromCoreElement(CoreElement element) {
    // A null element and an element of type NONE both map to null.
    if (element == null) {
      return null;
    }
    ElementType type = element.getObjectType();
    switch (type) {
      case NONE:
        return null;
      case BOOL:
        return element.getBoolean();
      case INT16:
        // INT16 is read through the 32-bit getter and narrowed, so the caller gets a Short.
        return (short) element.getInt32();
      case INT32:
        return element.getInt32();
      case INT64:
        return element.getInt64();
      case UINT64:
        return element.getUInt64();
      case FLOAT32:
        return element.getFloat32();
      case FLOAT64:
        return element.getFloat64();
      case STRING:
        return element.getString();
      case BUFFER:
        return element.getByteArray();
      case DATETIME:
        // Date-times come back as a Calendar built by CoreTypeConverter.
        return CoreTypeConverter.toCalendar(element.getDateTime());
      case GUID:
        // The GUID goes through its string form; UUID.fromString throws IllegalArgumentException
        // if that text is not in UUID form.
        return UUID.fromString(element.getGUID().toString());
      case GEOMETRY:
        return CoreTypeConverter.toGeometry(element.getGeometry());
      case FEATURE:
        // Features go through CoreTypeConverter, while most other object types use the wrapper
        // class's own createFromInternal.
        return CoreTypeConverter.convert(element.getFeature());
      case ATTACHMENT:
        return Attachment.createFromInternal(element.getAttachment());
      case FEATUREEDITRESULT:
        return FeatureEditResult.createFromInternal(element.getFeatureEditResult());
      case FIELD:
        return Field.createFromInternal(element.getField());
      case PORTAL:
        return Portal.createFromInternal(element.getPortal());
      case PORTALITEM:
        return PortalItem.createFromInternal(element.getPortalItem());
      case PREPLANNEDMAPAREA:
        return PreplannedMapArea.createFromInternal(element.getPreplannedMapArea());
      case MAP:
        return com.esri.arcgisruntime.mapping.ArcGISMap.createFromInternal(element.getMap());
      case GEODATABASE:
        return Geodatabase.createFromInternal(element.getGeodatabase());
      case GEODATABASEFEATURETABLE:
        return GeodatabaseFeatureTable.createFromInternal(element.getGeodatabaseFeatureTable());
      case GRAPHIC:
        return Graphic.createFromInternal(element.getGraphic());
      case BOOKMARK:
        return com.esri.arcgisruntime.mapping.Bookmark.createFromInternal(element.getBookmark());
      case IDENTIFYLAYERRESULT:
        return com.esri.arcgisruntime.mapping.view.IdentifyLayerResult.createFromInternal(element.getIdentifyLayerResult());
      case SYMBOL:
        return CoreTypeConverter.toSymbol(element.getSymbol());
      case LAYER:
        return CoreTypeConverter.toLayer(element.getLayer());
      case LABELDEFINITION:
        return LabelDefinition.createFromInternal(element.getLabelDefinition());
      // Any type without a case above, VARIANT included, throws, so a new core type needs its own
      // case here before it can be read.
      default:
        throw new UnsupportedOperationException("No Java value for a core element of type " + type);
    }
  }

  public static Object map(CoreElement element) {
    // Same as fromCoreElement; convert, toObject, a and toJavaValue below forward the same way.
    return fromCoreElement(element);
  }

  public static Object convert(CoreElement element) {
    return fromCoreElement(element);
  }

  public static TileKey convert(CoreTileKey coreTileKey) {
    // This overload does not go through fromCoreElement; it wraps the tile key directly.
    return TileKey.createFromInternal(coreTileKey);
  }

  public static Object toObject(CoreElement element) {
    return fromCoreElement(element);
  }

  public static Object a(CoreElement element) {
    return fromCoreElement(element);
  }

  public static Object toJavaValue(CoreElement element) {
    return fromCoreElement(element);
  }

  /** The feature or graphic of a core geo element. */
  public static Object fromCoreGeoElement(CoreGeoElement geoElement) {
    // Wraps the geo element in a core element and maps that, so the result is whatever Java type
    // the switch yields for the element's reported type; null stays null.
    return geoElement != null ? fromCoreElement(CoreElement.fromGeoElement(geoElement)) : null;
  }

  /** The dictionary's entries as strings (keys and values through their Java values). */
  public static Map<String, String> toMap(CoreDictionary dictionary) {
    // LinkedHashMap keeps the order of the dictionary's key array; a null dictionary gives an
    // empty map, not null.
    Map<String, String> map = new LinkedHashMap<>();
    if (dictionary == null) {
      return map;
    }
    CoreArray keys = dictionary.getKeys();
    for (int i = 0; i < keys.getSize(); i++) {
      CoreElement key = keys.getElement(i);
      Object value = fromCoreElement(dictionary.at(key));
      // Keys and values become strings through String.valueOf, except that a null value stays null
      // instead of the text "null"; for example, an INT32 key 5 with a BOOL value true gives the
      // entry "5" to "true".
      map.put(String.valueOf(fromCoreElement(key)), value == null ? null : String.valueOf(value));
    }
    return map;
  }

  // Java to core

  private static final Map<Class<?>, ElementType> ELEMENT_TYPES = new HashMap<>();

  static {
    // ELEMENT_TYPES is read only by elementType, to choose the element type of a new vector, array
    // or dictionary; the values themselves are converted by toCoreElement.
    ELEMENT_TYPES.put(Boolean.class, ElementType.BOOL);
    ELEMENT_TYPES.put(Short.class, ElementType.INT16);
    ELEMENT_TYPES.put(Integer.class, ElementType.INT32);
    ELEMENT_TYPES.put(Long.class, ElementType.INT64);
    ELEMENT_TYPES.put(Float.class, ElementType.FLOAT32);
    ELEMENT_TYPES.put(Double.class, ElementType.FLOAT64);
    ELEMENT_TYPES.put(String.class, ElementType.STRING);
    // Calendar is abstract, so a GregorianCalendar resolves to DATETIME through the superclass
    // walk in elementType.
    ELEMENT_TYPES.put(Calendar.class, ElementType.DATETIME);
    ELEMENT_TYPES.put(UUID.class, ElementType.GUID);
    ELEMENT_TYPES.put(byte[].class, ElementType.BUFFER);
    ELEMENT_TYPES.put(Geometry.class, ElementType.GEOMETRY);
    ELEMENT_TYPES.put(Feature.class, ElementType.FEATURE);
    ELEMENT_TYPES.put(Field.class, ElementType.FIELD);
    ELEMENT_TYPES.put(Graphic.class, ElementType.GRAPHIC);
    ELEMENT_TYPES.put(Symbol.class, ElementType.SYMBOL);
    ELEMENT_TYPES.put(Layer.class, ElementType.LAYER);
    ELEMENT_TYPES.put(LabelDefinition.class, ElementType.LABELDEFINITION);
    // Object is the fallback: any class with no mapped ancestor ends at Object and gets a VARIANT
    // container.
    ELEMENT_TYPES.put(Object.class, ElementType.VARIANT);
  }

  /** The element type of a Java class: its own entry, else that of its nearest mapped superclass. */
  private static ElementType elementType(Class<?> type) {
    // Walks up the superclass chain. A subclass of Geometry with no entry of its own resolves to
    // GEOMETRY, and BigDecimal resolves through Number and then Object to VARIANT. Only a type
    // whose chain never reaches Object, such as an interface or a primitive, gets to the throw.
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      ElementType elementType = ELEMENT_TYPES.get(c);
      if (elementType != null) {
        return elementType;
      }
    }
    throw new UnsupportedOperationException("No core element type for " + type.getName());
  }

  /** The core element holding a Java value, or an empty element for null. */
  public static CoreElement toCoreElement(Object value) {
    // Null becomes an empty element rather than an error.
    if (value == null) {
      return CoreElement.createEmpty();
    } else if (value instanceof Boolean) {
      return CoreElement.fromBoolean((Boolean) value);
    } else if (value instanceof Short || value instanceof Integer) {
      // Short is widened into a 32-bit element; there is no 16-bit path in this direction.
      return CoreElement.fromInt32(((Number) value).intValue());
    } else if (value instanceof Long) {
      return CoreElement.fromInt64((Long) value);
    } else if (value instanceof Float) {
      return CoreElement.fromFloat32((Float) value);
    } else if (value instanceof Number) {
      // Every other Number becomes a 64-bit float through doubleValue, so a Byte 3 gives 3.0.
      // Float and Long are caught earlier, so they keep their own widths.
      return CoreElement.fromFloat64(((Number) value).doubleValue());
    } else if (value instanceof String) {
      return CoreElement.fromString((String) value);
    } else if (value instanceof Calendar) {
      // The Calendar is converted to the core date form by CoreTypeConverter before wrapping.
      return CoreElement.fromDateTime(CoreTypeConverter.toCoreDate((Calendar) value));
    } else if (value instanceof byte[]) {
      return CoreElement.fromByteArray((byte[]) value);
    } else if (value instanceof Geometry) {
      // Wrapper types are stored by the core object their getInternal returns.
      return CoreElement.fromGeometry(((Geometry) value).getInternal());
    } else if (value instanceof Feature) {
      return CoreElement.fromFeature(((Feature) value).getInternal());
    } else if (value instanceof Field) {
      return CoreElement.fromField(((Field) value).getInternal());
    } else if (value instanceof Graphic) {
      return CoreElement.fromGraphic(((Graphic) value).getInternal());
    } else if (value instanceof GraphicsOverlay) {
      return CoreElement.fromGraphicsOverlay(((GraphicsOverlay) value).getInternal());
    } else if (value instanceof Symbol) {
      return CoreElement.fromSymbol(((Symbol) value).getInternal());
    } else if (value instanceof Layer) {
      return CoreElement.fromLayer(((Layer) value).getInternal());
    } else if (value instanceof LabelDefinition) {
      return CoreElement.fromLabelDefinition(((LabelDefinition) value).getInternal());
    }
    // Anything not matched above, such as a List or a Map, reaches this throw.
    throw new UnsupportedOperationException("No core element for " + value.getClass().getName());
  }

  public static <T> CoreVector toCoreVector(Iterable<T> values, Class<T> type) {
    // The container type comes from the class, not from the values. Each value is converted on its
    // own, so a null value adds an empty element and an empty iterable gives an empty vector.
    CoreVector vector = new CoreVector(elementType(type));
    for (T value : values) {
      vector.add(toCoreElement(value));
    }
    return vector;
  }

  public static <T> CoreVector convert(Iterable<T> values, Class<T> type) {
    // Same as toCoreVector, as are toCoreArray, b, map, toCoreCollection, toCoreElements,
    // toCoreSymbols and the generic toCoreList below.
    return toCoreVector(values, type);
  }

  public static <T> CoreArray toArray(Iterable<T> values, Class<T> type) {
    // Same steps as toCoreVector but builds a CoreArray; listToCoreArray forwards here.
    CoreArray array = new CoreArray(elementType(type));
    for (T value : values) {
      array.add(toCoreElement(value));
    }
    return array;
  }

  public static <K, V> CoreDictionary convert(Map<K, V> map, Class<K> keyType, Class<V> valueType) {
    // Key and value container types both come from the given classes, so String and Object give
    // STRING keys and VARIANT values; entries are inserted in the map's iteration order.
    CoreDictionary dictionary = new CoreDictionary(elementType(keyType), elementType(valueType));
    for (Map.Entry<K, V> entry : map.entrySet()) {
      dictionary.insert(toCoreElement(entry.getKey()), toCoreElement(entry.getValue()));
    }
    return dictionary;
  }

  public static CoreElement toInternal(Object value) {
    return toCoreElement(value);
  }

  /** The core geo element of a feature or graphic. */
  public static CoreGeoElement toCoreGeoElement(GeoElement geoElement) {
    // Goes through toCoreElement, so the geo element must be one of the types matched there, such
    // as a Feature or a Graphic, or the call throws UnsupportedOperationException.
    return geoElement != null ? toCoreElement(geoElement).getGeoElement() : null;
  }

  public static CoreVector toGeoElementVector(Iterable<GeoElement> geoElements) {
    // The container type is fixed at VARIANT instead of coming from elementType, since the items
    // can be of different kinds.
    CoreVector vector = new CoreVector(ElementType.VARIANT);
    for (GeoElement geoElement : geoElements) {
      vector.add(toCoreElement(geoElement));
    }
    return vector;
  }

  public static <T> CoreVector toCoreArray(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreArray listToCoreArray(Iterable<T> values, Class<T> type) {
    return toArray(values, type);
  }

  public static <T> CoreVector b(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreVector map(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreVector toCoreCollection(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreVector toCoreElements(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreVector toCoreSymbols(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static <T> CoreVector toCoreList(Iterable<T> values, Class<T> type) {
    return toCoreVector(values, type);
  }

  public static CoreVector toCoreList(Iterable<Integer> values) {
    // Fixes the class as Integer, so the vector is INT32.
    return toCoreVector(values, Integer.class);
  }

  public static <K, V> CoreDictionary toCoreDictionary(Map<K, V> map, Class<K> keyType, Class<V> valueType) {
    // Same as convert for maps; toCoreMap forwards the same way.
    return convert(map, keyType, valueType);
  }

  public static <K, V> CoreDictionary toCoreMap(Map<K, V> map, Class<K> keyType, Class<V> valueType) {
    return convert(map, keyType, valueType);
  }
}
