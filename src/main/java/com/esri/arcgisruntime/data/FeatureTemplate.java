package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureTemplate;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;

import java.util.Collections;
import java.util.Map;

/**
 * A feature template.
 */
public final class FeatureTemplate {

  /**
   * Types of drawing tools to edit a feature.
   */
  public enum DrawingTool {
    AUTO_COMPLETE_POLYGON,
    CIRCLE,
    DOWN_ARROW,
    ELLIPSE,
    FREEHAND,
    LEFT_ARROW,
    LINE,
    NONE,
    POINT,
    POLYGON,
    RECTANGLE,
    RIGHT_ARROW,
    TEXT,
    TRIANGLE,
    UP_ARROW,
    UNKNOWN
  }

  /**
   * Wraps a core template. Only the prototype attributes are cached; description, name and drawing
   * tool are read from the core on each call.
   */
  private final CoreFeatureTemplate mCoreFeatureTemplate;
  private Map<String, Object> mPrototypeAttributes;

  private FeatureTemplate(CoreFeatureTemplate coreFeatureTemplate) {
    mCoreFeatureTemplate = coreFeatureTemplate;
  }


  public static FeatureTemplate createFromInternal(CoreFeatureTemplate coreFeatureTemplate) {
    if (coreFeatureTemplate == null) {
      return null;
    }
    return new FeatureTemplate(coreFeatureTemplate);
  }

  /**
   * Returns the description of the feature template.
   */
  public String getDescription() {
    return mCoreFeatureTemplate.getDescription();
  }

  /**
   * Returns the drawing tool of the feature template.
   */
  public DrawingTool getDrawingTool() {
    return CoreTypeConverter.convert(mCoreFeatureTemplate.getDrawingTool());
  }

  public CoreFeatureTemplate getInternal() {
    return mCoreFeatureTemplate;
  }

  /**
   * Returns the name of the feature template.
   */
  public String getName() {
    return mCoreFeatureTemplate.getName();
  }

  /**
   * Returns the prototype attributes for the feature template.
   */
  public Map<String, Object> getPrototypeAttributes() {
    if (mPrototypeAttributes == null) {
      // Wrapped as unmodifiable, so a put on the returned map throws UnsupportedOperationException
      // and the cached attributes cannot be changed through it.
      mPrototypeAttributes = Collections.unmodifiableMap(new CoreMapWrapper<String, Object>(mCoreFeatureTemplate.getPrototypeAttributes()));
    }
    return mPrototypeAttributes;
  }
}
