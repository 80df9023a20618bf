/*
 * Holds the settings of a preplanned area download on the Java side and converts them to and from
 * the core form. createFromInternal copies a core object field by field into a new instance, and
 * getInternal builds a fresh core object from the current fields on every call, so the two sides
 * share no state. Defaults are syncing with feature services, continuing on errors, including the
 * basemap and an empty basemap directory.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The parameters of a download of a preplanned map area. They are kept here and handed to the core
 * as a new parameters object by {@link #getInternal()}.
 */
public final class DownloadPreplannedOfflineMapParameters {

  private PreplannedMapArea mPreplannedMapArea;
  private PreplannedUpdateMode mUpdateMode = PreplannedUpdateMode.SYNC_WITH_FEATURE_SERVICES;
  private boolean mContinueOnErrors = true;
  private boolean mIncludeBasemap = true;
  /**
   * Kept non-null: both the setter and createFromInternal store an empty string in place of null,
   * so getInternal never passes null on.
   */
  private String mReferenceBasemapDirectory = "";

  /**
   * Creates parameters for downloading the given area, syncing with its feature services,
   * continuing past errors and including the basemap.
   */
  public DownloadPreplannedOfflineMapParameters(PreplannedMapArea preplannedMapArea) {
    ArgumentChecks.checkNotNull(preplannedMapArea, "preplannedMapArea");
    mPreplannedMapArea = preplannedMapArea;
  }

  public static DownloadPreplannedOfflineMapParameters createFromInternal(
      CoreDownloadPreplannedOfflineMapParameters coreParameters) {
    if (coreParameters == null) {
      return null;
    }
    // Goes through the public constructor, so the converted area meets the same
    // ArgumentChecks.checkNotNull as an area a caller passes.
    DownloadPreplannedOfflineMapParameters parameters = new DownloadPreplannedOfflineMapParameters(
        PreplannedMapArea.createFromInternal(coreParameters.getPreplannedMapArea()));
    // A null core update mode leaves the default SYNC_WITH_FEATURE_SERVICES in place instead of
    // converting null.
    if (coreParameters.getUpdateMode() != null) {
      parameters.mUpdateMode = CoreTypeConverter.convert(coreParameters.getUpdateMode());
    }
    parameters.mContinueOnErrors = coreParameters.getContinueOnErrors();
    parameters.mIncludeBasemap = coreParameters.getIncludeBasemap();
    String directory = coreParameters.getReferenceBasemapDirectory();
    parameters.mReferenceBasemapDirectory = directory != null ? directory : "";
    return parameters;
  }

  public PreplannedMapArea getPreplannedMapArea() {
    return mPreplannedMapArea;
  }

  public void setPreplannedMapArea(PreplannedMapArea preplannedMapArea) {
    ArgumentChecks.checkNotNull(preplannedMapArea, "preplannedMapArea");
    mPreplannedMapArea = preplannedMapArea;
  }

  public PreplannedUpdateMode getUpdateMode() {
    return mUpdateMode;
  }

  public void setUpdateMode(PreplannedUpdateMode updateMode) {
    ArgumentChecks.checkNotNull(updateMode, "updateMode");
    mUpdateMode = updateMode;
  }

  public boolean isContinueOnErrors() {
    return mContinueOnErrors;
  }

  public void setContinueOnErrors(boolean continueOnErrors) {
    mContinueOnErrors = continueOnErrors;
  }

  public boolean isIncludeBasemap() {
    return mIncludeBasemap;
  }

  public void setIncludeBasemap(boolean includeBasemap) {
    mIncludeBasemap = includeBasemap;
  }

  public String getReferenceBasemapDirectory() {
    return mReferenceBasemapDirectory;
  }

  /**
   * For example, setReferenceBasemapDirectory(null) followed by getReferenceBasemapDirectory()
   * gives an empty string, not null.
   */
  public void setReferenceBasemapDirectory(String referenceBasemapDirectory) {
    mReferenceBasemapDirectory = referenceBasemapDirectory != null ? referenceBasemapDirectory : "";
  }

  /**
   * Builds the core parameters of the download from these parameters.
   */
  public CoreDownloadPreplannedOfflineMapParameters getInternal() {
    // A new core object each call: changes made to it later are not seen here, and changes made
    // here afterwards need another call to reach the core.
    CoreDownloadPreplannedOfflineMapParameters coreParameters = new CoreDownloadPreplannedOfflineMapParameters();
    coreParameters.setPreplannedMapArea(mPreplannedMapArea.getInternal());
    coreParameters.setUpdateMode(CoreTypeConverter.convert(mUpdateMode));
    coreParameters.setContinueOnErrors(mContinueOnErrors);
    coreParameters.setIncludeBasemap(mIncludeBasemap);
    coreParameters.setReferenceBasemapDirectory(mReferenceBasemapDirectory);
    return coreParameters;
  }
}
