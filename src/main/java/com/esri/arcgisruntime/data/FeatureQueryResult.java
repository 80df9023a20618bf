/*
 * Wraps a core feature query result and exposes its fields, geometry type, spatial reference and
 * features through the FeatureSet interface. Fields, geometry type and spatial reference are
 * converted from the core object on first request and then cached in fields, so later calls return
 * the same objects. Each call to iterator() builds a new iterator over the core result after
 * closing the previous one.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreFeatureQueryResult;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.FeatureIterator;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.Iterator;
import java.util.List;

/**
 * A feature query result.
 */
public final class FeatureQueryResult implements FeatureSet {
  private final CoreFeatureQueryResult mCoreFeatureQueryResult;
  private SpatialReference mSpatialReference;
  private GeometryType mGeometryType;
  private List<Field> mFields;
  private FeatureIterator mFeatureIterator;

  private FeatureQueryResult(CoreFeatureQueryResult coreFeatureQueryResult) {
    mCoreFeatureQueryResult = coreFeatureQueryResult;
  }

  /**
   * A null core result yields null rather than a wrapper, so callers must check the returned
   * value.
   */
  public static FeatureQueryResult createFromInternal(
      CoreFeatureQueryResult coreFeatureQueryResult) {
    if (coreFeatureQueryResult == null) {
      return null;
    }
    return new FeatureQueryResult(coreFeatureQueryResult);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Field> getFields() {
    if (mFields == null) {
      mFields = ResultListConverter.convert(
          mCoreFeatureQueryResult.getFields());
    }
    return mFields;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GeometryType getGeometryType() {
    // The null check doubles as the "not yet converted" flag, so if conversion itself yields null
    // it is repeated on every call.
    if (mGeometryType == null) {
      mGeometryType = CoreTypeConverter.convert(
          mCoreFeatureQueryResult.getGeometryType());
    }
    return mGeometryType;
  }

  public CoreFeatureQueryResult getInternal() {
    return mCoreFeatureQueryResult;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(
          mCoreFeatureQueryResult.getSpatialReference());
    }
    return mSpatialReference;
  }

  public boolean isTransferLimitExceeded() {
    return mCoreFeatureQueryResult.isTransferLimitExceeded();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Iterator<Feature> iterator() {
    // Close the current iterator if there is one.
    if (mFeatureIterator != null) {
      // An iterator handed out by an earlier call is closed here, so two iterations over the same
      // result must not be interleaved.
      mFeatureIterator.close();
    }

    // Create a new iterator.
    mFeatureIterator = new FeatureIterator<Feature>(mCoreFeatureQueryResult.getIterator());

    return mFeatureIterator;
  }
}
