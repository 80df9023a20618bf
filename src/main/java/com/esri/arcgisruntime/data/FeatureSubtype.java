package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureSubtype;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;
import java.util.Map;

/**
 * A subtype of a feature.
 */
public final class FeatureSubtype {
  /**
   * Wraps a core subtype. Domains, field overrides and prototype attributes are converted on first
   * use and cached. Code and name are read from the core on every call.
   */
  private final CoreFeatureSubtype mCoreFeatureSubtype;
  private List<Field> mFieldOverrides;
  private Map<String, Domain> mDomains;
  private Map<String, Object> mPrototypeAttributes;


  private FeatureSubtype(CoreFeatureSubtype coreFeatureSubtype) {
    mCoreFeatureSubtype = coreFeatureSubtype;
  }


  public static FeatureSubtype createFromInternal(CoreFeatureSubtype coreFeatureSubtype) {
    if (coreFeatureSubtype == null) {
      return null;
    }
    return new FeatureSubtype(coreFeatureSubtype);
  }

  /**
   * Gets the code of the feature subtype.
   *
   * @return the code of the feature subtype
   */
  public Object getCode() {
    // Not cached: the core code is mapped again on every call.
    return CoreElementMapper.convert(mCoreFeatureSubtype.getCode());
  }

  /**
   * Returns a dictionary of fields and their domains for this feature subtype.
   */
  public Map<String, Domain> getDomains() {
    if (mDomains == null) {
      // Unlike the maps from FeatureTemplate and FeatureType, this map is returned without an
      // unmodifiable wrapper.
      mDomains = new CoreMapWrapper<>(mCoreFeatureSubtype.getDomains());
    }
    return mDomains;
  }

  /**
   * Returns field overrides for the feature subtype.
   */
  public List<Field> getFieldOverrides() {
    if (mFieldOverrides == null) {
      mFieldOverrides = ResultListConverter.convert(mCoreFeatureSubtype.getFieldOverrides());
    }
    return mFieldOverrides;
  }

  public CoreFeatureSubtype getInternal() {
    return mCoreFeatureSubtype;
  }

  /**
   * Gets the name of the feature subtype.
   *
   * @return the name of the feature subtype
   */
  public String getName() {
    return mCoreFeatureSubtype.getName();
  }

  /**
   * Gets the prototype attributes of the feature subtype.
   *
   * @return the prototype attributes of the feature subtype
   */
  public Map<String, Object> getPrototypeAttributes() {
    if (mPrototypeAttributes == null) {
      mPrototypeAttributes = new CoreMapWrapper<>(mCoreFeatureSubtype.getPrototypeAttributes());
    }
    return mPrototypeAttributes;
  }
}
