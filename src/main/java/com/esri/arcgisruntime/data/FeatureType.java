package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureType;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A feature type.
 */
public final class FeatureType {

  /**
   * Wraps a core feature type. Domains and templates are converted once and cached, while id and
   * name are read from the core on every call.
   */
  private final CoreFeatureType mCoreFeatureType;
  private List<FeatureTemplate> mTemplates;
  private Map<String, Domain> mDomains;

  private FeatureType(CoreFeatureType coreFeatureType) {
    mCoreFeatureType   = coreFeatureType;
  }


  public static FeatureType createFromInternal(CoreFeatureType coreFeatureType) {
    if (coreFeatureType == null) {
      return null;
    }
    return new FeatureType(coreFeatureType);
  }

  /**
   * Returns an unmodifiable dictionary of fields and their domains for this feature type.
   */
  public Map<String, Domain> getDomains() {
    if (mDomains == null) {
      // Wrapped as unmodifiable, so a put throws UnsupportedOperationException. The templates list
      // below has no such wrapper.
      mDomains = Collections.unmodifiableMap(new CoreMapWrapper<String, Domain>(mCoreFeatureType.getDomains()));
    }
    return mDomains;
  }

  /**
   * Gets the id of the feature type.
   *
   * @return the id of the feature type
   */
  public Object getId() {
    return CoreElementMapper.convert(mCoreFeatureType.getId());
  }

  public CoreFeatureType getInternal() {
    return mCoreFeatureType;
  }

  /**
   * Gets the name of the feature type.
   *
   * @return the name of the feature type
   */
  public String getName() {
    return mCoreFeatureType.getName();
  }

  /**
   * Returns a list of templates for the feature type.
   */
  public List<FeatureTemplate> getTemplates() {
    if (mTemplates == null) {
      mTemplates = ResultListConverter.convert(mCoreFeatureType.getTemplates());
    }
    return mTemplates;
  }
}
