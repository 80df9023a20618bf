package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreViewLabelProperties;

/**
 * Defines options for label rendering. This class controls how labeling and label animations are turned on or off.
 */
public final class ViewLabelProperties {

  /**
   * Every getter and setter reads or writes this core object directly. This class keeps no state
   * of its own.
   */
  private final CoreViewLabelProperties mCoreViewLabelProperties;

  /**
   * Constructs ViewLabelProperties.
   */
  public ViewLabelProperties() {
    mCoreViewLabelProperties = new CoreViewLabelProperties();
  }

  /**
   * Constructs ViewLabelProperties from an internal ViewLabelProperties.
   * 
   * @param coreViewLabelProps internal object which supplies data to construct ViewLabelProperties
   */
  private ViewLabelProperties(CoreViewLabelProperties coreViewLabelProps) {
    // Stores the given object as is, so changes made through this wrapper show on that object and
    // the other way round.
    mCoreViewLabelProperties = coreViewLabelProps;
  }

  /**
   * Constructs ViewLabelProperties with label animation and labeling settings.
   * 
   * @param labelAnimation label animation
   * @param addingEnabled labeling enabled
   */
  public ViewLabelProperties(boolean labelAnimation, boolean addingEnabled) {
    // Argument order matters: the animation flag comes first, then the labeling flag.
    mCoreViewLabelProperties = new CoreViewLabelProperties(labelAnimation, addingEnabled);
  }

  /**
   * Creates an object from internal object.
   * 
   * @param coreViewLabelProperties internal object which supplies data to construct ViewLabelProperties
   * @return the ViewLabelProperties, or null if coreViewLabelProperties is null
   */
  public static ViewLabelProperties createFromInternal(CoreViewLabelProperties coreViewLabelProperties) {
    // Each call builds a new wrapper. Two wrappers over the same core object share all settings.
    return coreViewLabelProperties != null ? new ViewLabelProperties(coreViewLabelProperties) : null;
  }

  /**
   * Gets the core's version of view label properties.
   * 
   * @return the core object's view label properties
   */
  public CoreViewLabelProperties getInternal(){
    // Returns the wrapped object itself. Setters called on it change this instance too.
    return mCoreViewLabelProperties;
  }

  /**
   * Indicates whether label animations will be enabled.
   * 
   * @return true if label animations are enabled
   */
  public boolean isAnimationEnabled() {
    return mCoreViewLabelProperties.isAnimationEnabled();
  }

  /**
   * Indicates whether labeling of layers will be enabled.
   * 
   * @return true if labeling is enabled
   */
  public boolean isLabelingEnabled(){
    return mCoreViewLabelProperties.isLabelingEnabled();
  }

  /**
   * Specifies whether to run label animations.
   * 
   * @param animation true to enable label animations
   */
  public void setAnimationEnabled(boolean animation) {
    mCoreViewLabelProperties.setAnimationEnabled(animation);
  }

  /**
   * Specifies whether to enable labeling of layers.
   * 
   * @param labeling true to enable labeling
   */
  public void setLabelingEnabled(boolean labeling) {
    mCoreViewLabelProperties.setLabelingEnabled(labeling);
  }

}
