/*
 * Extends a feature with subtype and attachment operations that delegate to the core feature held
 * in a final field. Each attachment method checks its arguments, starts a core call and wraps the
 * returned core result in a CoreResultFuture. That future's convertResult turns the core element
 * into the public result: one attachment, nothing, or a list of attachments.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeature;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A feature of an {@link ArcGISFeatureTable}: it can have a subtype and attachments.
 */
public class ArcGISFeature extends Feature {

  private final CoreArcGISFeature mCoreArcGISFeature;

  private ArcGISFeature(CoreArcGISFeature coreArcGISFeature) {
    super(coreArcGISFeature);
    // Kept typed as CoreArcGISFeature so its attachment and subtype methods can be called without
    // casting.
    mCoreArcGISFeature = coreArcGISFeature;
  }

  public static ArcGISFeature createFromInternal(CoreArcGISFeature coreArcGISFeature) {
    return coreArcGISFeature != null ? new ArcGISFeature(coreArcGISFeature) : null;
  }

  @Override
  public CoreArcGISFeature getInternal() {
    return mCoreArcGISFeature;
  }

  @Override
  public ArcGISFeatureTable getFeatureTable() {
    // The cast holds only when the superclass returns an ArcGISFeatureTable; any other table type
    // would throw a ClassCastException here.
    return (ArcGISFeatureTable) super.getFeatureTable();
  }

  /**
   * Gets the subtype of this feature, or null when its table has no subtypes.
   */
  public FeatureSubtype getFeatureSubtype() {
    return FeatureSubtype.createFromInternal(mCoreArcGISFeature.getFeatureSubtype());
  }

  /**
   * Adds an attachment with the given data, content type and name to this feature.
   */
  public ListenableFuture<Attachment> addAttachmentAsync(byte[] data, String contentType, String name) {
    ArgumentChecks.checkNotNull(data, "data");
    ArgumentChecks.checkNotEmpty(contentType, "contentType");
    ArgumentChecks.checkNotEmpty(name, "name");
    // The core call takes name, content type and data, the reverse of this method's parameter
    // order.
    return new CoreResultFuture<Attachment>(mCoreArcGISFeature.addAttachment(name, contentType, data)) {
      @Override
      public Attachment convertResult(CoreElement coreElement) {
        return (Attachment) CoreElementMapper.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Deletes the given attachments from this feature.
   */
  public ListenableFuture<Void> deleteAttachmentsAsync(List<Attachment> attachments) {
    ArgumentChecks.checkNotNull(attachments, "attachments");
    CoreVector coreVector = CoreElementMapper.toCoreVector(attachments, Attachment.class);
    // The core reports completion only; convertResult discards the element and the future's value
    // is null.
    return new CoreResultFuture<Void>(mCoreArcGISFeature.deleteAttachments(coreVector)) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };
  }

  /**
   * Fetches the attachments of this feature.
   */
  public ListenableFuture<List<Attachment>> fetchAttachmentsAsync() {
    return new CoreResultFuture<List<Attachment>>(mCoreArcGISFeature.fetchAttachments()) {
      @Override
      public List<Attachment> convertResult(CoreElement coreElement) {
        // The result element holds an array, which ResultListConverter turns into a Java list of
        // attachments.
        return ResultListConverter.toList(coreElement.getArray());
      }
    };
  }
}
