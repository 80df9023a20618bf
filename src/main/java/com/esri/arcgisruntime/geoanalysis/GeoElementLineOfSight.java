package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.internal.jni.CoreGeoElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoElementLineOfSight;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.mapping.GeoElement;

/**
 * Describes a line of sight between two points that are defined by {@link GeoElement}s. The visibility of the target
 * can be changed by changing the location of the source or target GeoElements.
 */
public final class GeoElementLineOfSight extends LineOfSight {

  private final CoreGeoElementLineOfSight mCoreGeoElementLineOfSight;
  /**
   * Both elements are held in Java so the getters return a fixed instance. The offsets, by
   * contrast, are read from the core object on every call.
   */
  private final GeoElement mObserverGeoElement;
  private final GeoElement mTargetGeoElement;

  /**
   * Used when wrapping an existing core object. The observer and target are mapped back from the
   * elements the core object reports.
   */
  private GeoElementLineOfSight(CoreGeoElementLineOfSight coreGeoElementLineOfSight) {
    super(coreGeoElementLineOfSight);

    mCoreGeoElementLineOfSight = coreGeoElementLineOfSight;

    CoreGeoElement observerCoreGeoElement = mCoreGeoElementLineOfSight.getObserverGeoElement();
    mObserverGeoElement = (GeoElement) CoreElementMapper.fromCoreGeoElement(observerCoreGeoElement);

    CoreGeoElement targetCoreGeoElement = mCoreGeoElementLineOfSight.getTargetGeoElement();
    mTargetGeoElement = (GeoElement) CoreElementMapper.fromCoreGeoElement(targetCoreGeoElement);
  }

  /**
   * Used by the public constructor, which keeps the caller's own GeoElement instances instead of
   * mapping them back.
   */
  private GeoElementLineOfSight(CoreGeoElementLineOfSight coreGeoElementLineOfSight,
                                GeoElement observerGeoElement, GeoElement targetGeoElement) {
    super(coreGeoElementLineOfSight);

    mCoreGeoElementLineOfSight = coreGeoElementLineOfSight;
    mObserverGeoElement = observerGeoElement;
    mTargetGeoElement = targetGeoElement;
  }

  /**
   * Constructs a line of sight between the two {@link GeoElement}s from which the visibility of the targetGeoElement
   * from the observerGeoElement can be derived.
   *
   * @param observerGeoElement The GeoElement being used to represent the position of the viewer
   * @param targetGeoElement   The GeoElement being used to represent the position of the target
   */
  public GeoElementLineOfSight(GeoElement observerGeoElement, GeoElement targetGeoElement) {
    // Checking and core creation run in a static helper because this(...) must come first. The
    // same objects passed here are what the getters later return.
    this(createCoreLineOfSight(observerGeoElement, targetGeoElement), observerGeoElement, targetGeoElement);
  }

  private static CoreGeoElementLineOfSight createCoreLineOfSight(GeoElement observerGeoElement,
                                                                 GeoElement targetGeoElement) {
    // Both elements are checked before either is converted, so a null fails here and not inside
    // the mapper.
    ArgumentChecks.checkNotNull(observerGeoElement, "observerGeoElement");
    ArgumentChecks.checkNotNull(targetGeoElement, "targetGeoElement");

    CoreGeoElement coreObserverGeoElement = CoreElementMapper.toCoreGeoElement(observerGeoElement);
    CoreGeoElement coreTargetGeoElement = CoreElementMapper.toCoreGeoElement(targetGeoElement);
    return new CoreGeoElementLineOfSight(coreObserverGeoElement, coreTargetGeoElement);

  }

  /**
   * Creates a GeoElementLineOfSight by providing an object containing the input parameters and internal objects used
   * to create the GeoElementLineOfSight
   *
   * @param internal native core object providing input parameters used to create the GeoElementLineOfSight
   * @return GeoElementLineOfSight based on the object provided by the internal parameter. This parameter can be null
   */
  public static GeoElementLineOfSight createFromInternal(CoreGeoElementLineOfSight internal) {
    // A null core object yields null.
    return (internal == null) ? null : new GeoElementLineOfSight(internal);
  }

  @Override
  public CoreGeoElementLineOfSight getInternal() {
    return mCoreGeoElementLineOfSight;
  }

  /**
   * Returns the GeoElement being used to represent the position of the viewer for this line of sight
   */
  public GeoElement getObserverGeoElement() {
    return mObserverGeoElement;
  }

  /**
   * Offset getters and setters pass straight through to the core object; nothing is cached here.
   */
  public double getObserverOffsetX() {
    return mCoreGeoElementLineOfSight.getObserverOffsetX();
  }

  public double getObserverOffsetY() {
    return mCoreGeoElementLineOfSight.getObserverOffsetY();
  }

  public double getObserverOffsetZ() {
    return mCoreGeoElementLineOfSight.getObserverOffsetZ();
  }

  /**
   * Returns the GeoElement being used to represent the position of the target for this line of sight
   */
  public GeoElement getTargetGeoElement() {
    return mTargetGeoElement;
  }

  public double getTargetOffsetX() {
    return mCoreGeoElementLineOfSight.getTargetOffsetX();
  }

  public double getTargetOffsetY() {
    return mCoreGeoElementLineOfSight.getTargetOffsetY();
  }

  public double getTargetOffsetZ() {
    return mCoreGeoElementLineOfSight.getTargetOffsetZ();
  }

  /**
   * Applied to the core object at once. No range check is made in this class.
   */
  public void setObserverOffsetX(double observerOffsetX) {
    mCoreGeoElementLineOfSight.setObserverOffsetX(observerOffsetX);
  }

  public void setObserverOffsetY(double observerOffsetY) {
    mCoreGeoElementLineOfSight.setObserverOffsetY(observerOffsetY);
  }

  public void setObserverOffsetZ(double observerOffsetZ) {
    mCoreGeoElementLineOfSight.setObserverOffsetZ(observerOffsetZ);
  }

  public void setTargetOffsetX(double targetOffsetX) {
    mCoreGeoElementLineOfSight.setTargetOffsetX(targetOffsetX);
  }

  public void setTargetOffsetY(double targetOffsetY) {
    mCoreGeoElementLineOfSight.setTargetOffsetY(targetOffsetY);
  }

  public void setTargetOffsetZ(double targetOffsetZ) {
    mCoreGeoElementLineOfSight.setTargetOffsetZ(targetOffsetZ);
  }
}
