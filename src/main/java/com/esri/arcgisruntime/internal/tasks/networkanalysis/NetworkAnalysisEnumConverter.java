/*
 * Converts directions style, route shape type and barrier type enums between the API and the core.
 * Each of the six public methods goes through byName, which matches constants by name after
 * removing underscores and upper-casing.
 */
package com.esri.arcgisruntime.internal.tasks.networkanalysis;

import com.esri.arcgisruntime.tasks.networkanalysis.BarrierType;
import com.esri.arcgisruntime.tasks.networkanalysis.DirectionsStyle;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteShapeType;

import java.util.Locale;

/**
 * Converts the network analysis enums between the API and the core: constants match by name,
 * ignoring underscores.
 */
public final class NetworkAnalysisEnumConverter {

  private NetworkAnalysisEnumConverter() {
  }

  /**
   * Null yields null. For example, a name "A_B" becomes "AB" and matches a constant named "AB" or
   * "Ab". If two constants reduce to the same text, the first one declared wins, and no match
   * throws UnsupportedOperationException naming the target type and the value.
   */
  private static <E extends Enum<E>> E byName(Enum<?> value, Class<E> type) {
    if (value == null) {
      return null;
    }
    // Locale.ROOT keeps the case mapping independent of the device's default locale.
    String wanted = value.name().replace("_", "").toUpperCase(Locale.ROOT);
    for (E constant : type.getEnumConstants()) {
      if (constant.name().replace("_", "").toUpperCase(Locale.ROOT).equals(wanted)) {
        return constant;
      }
    }
    throw new UnsupportedOperationException("No " + type.getSimpleName() + " matches " + value.name());
  }

  public static DirectionsStyle fromCore(com.esri.arcgisruntime.internal.jni.DirectionsStyle value) {
    return byName(value, DirectionsStyle.class);
  }

  public static com.esri.arcgisruntime.internal.jni.DirectionsStyle toCore(DirectionsStyle value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.DirectionsStyle.class);
  }

  public static RouteShapeType fromCore(com.esri.arcgisruntime.internal.jni.RouteShapeType value) {
    return byName(value, RouteShapeType.class);
  }

  public static com.esri.arcgisruntime.internal.jni.RouteShapeType toCore(RouteShapeType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.RouteShapeType.class);
  }

  public static BarrierType fromCore(com.esri.arcgisruntime.internal.jni.BarrierType value) {
    return byName(value, BarrierType.class);
  }

  public static com.esri.arcgisruntime.internal.jni.BarrierType toCore(BarrierType value) {
    return byName(value, com.esri.arcgisruntime.internal.jni.BarrierType.class);
  }
}
