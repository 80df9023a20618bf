package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.List;

/**
 * A set of features that share fields, a geometry type and a spatial reference.
 */
public interface FeatureSet extends Iterable<Feature> {

  List<Field> getFields();

  GeometryType getGeometryType();

  SpatialReference getSpatialReference();
}
