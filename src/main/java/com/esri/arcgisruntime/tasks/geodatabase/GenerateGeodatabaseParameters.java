package com.esri.arcgisruntime.tasks.geodatabase;

import com.esri.arcgisruntime.internal.jni.CoreGenerateGeodatabaseParameters;

/**
 * The parameters of the generation of a geodatabase from a sync-enabled feature service.
 */
public final class GenerateGeodatabaseParameters {

  /**
   * How the attachments of a generated geodatabase are synchronized.
   */
  public enum AttachmentSyncDirection {
    /** Attachment changes are not synchronized. */
    NONE,
    /** Attachment changes are only uploaded. */
    UPLOAD,
    /** Attachment changes are uploaded and downloaded. */
    BIDIRECTIONAL
  }

  private final CoreGenerateGeodatabaseParameters mCoreParameters;

  private GenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters coreParameters) {
    mCoreParameters = coreParameters;
  }

  public static GenerateGeodatabaseParameters createFromInternal(CoreGenerateGeodatabaseParameters coreParameters) {
    return coreParameters != null ? new GenerateGeodatabaseParameters(coreParameters) : null;
  }

  public CoreGenerateGeodatabaseParameters getInternal() {
    return mCoreParameters;
  }
}
