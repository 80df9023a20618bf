/*
 * Wraps a native ENC viewing-group settings object, identified by a long handle, as a set of
 * boolean on/off flags. Each public getter or setter forwards straight to a matching static native
 * method with getHandle(), so no flag value is cached on the Java side and every read reflects the
 * native state. fromHandle builds a wrapper around a handle that the wrapper then owns. dispose,
 * triggered by the finalizer, releases that handle at most once, after which getHandle() returns
 * 0. resetToDefaults asks the native object to reset itself in a single call.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCViewingGroupSettings {

  /**
   * Guards dispose so the native destroy runs at most once, even if dispose is reached from more
   * than one thread or path; compareAndSet flips it from false to true atomically.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native object pointer owned by this wrapper; 0 means no object, both for a wrapper never given
   * a handle and after dispose. It is public and mutable, so fromHandle and dispose assign it
   * directly.
   */
  public long handle;

  static {
    // Runs once at class initialization, which the JVM performs before the first static method
    // call or instance creation, so the runtime environment is initialized before any native
    // method here can run.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Zero maps to null rather than a wrapper, so callers must null-check the result. For a non-zero
   * handle the new wrapper takes ownership: its finalizer will pass that handle to nativeDestroy,
   * so the caller must not destroy it separately or hand the same handle to a second wrapper.
   */
  public static CoreENCViewingGroupSettings fromHandle(long handle) {
    CoreENCViewingGroupSettings instance;
    if (0 != handle) {
      instance = new CoreENCViewingGroupSettings();
      // Any handle already present on the new instance is destroyed before being overwritten, so
      // adopting the given handle does not leak a native object.
      if (0 != instance.handle) {
        CoreENCViewingGroupSettings.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    } else {
      instance = null;
    }
    return instance;
  }

  /**
   * Public so code outside this class can free a handle; a handle passed here must not still be
   * owned by a wrapper, whose dispose would destroy it a second time.
   */
  public static native void nativeDestroy(long handle);

  /**
   * Native getters, one per display category; each returns the current on/off flag of the object
   * behind the handle.
   */
  private static native boolean nativeGetAllIsolatedDangers(long handle);

  private static native boolean nativeGetArchipelagicSeaLanes(long handle);

  private static native boolean nativeGetBoundariesAndLimits(long handle);

  private static native boolean nativeGetBuoysBeaconsAidsToNavigation(long handle);

  private static native boolean nativeGetBuoysBeaconsStructures(long handle);

  private static native boolean nativeGetChartScaleBoundaries(long handle);

  private static native boolean nativeGetDepthContours(long handle);

  private static native boolean nativeGetDryingLine(long handle);

  private static native boolean nativeGetLights(long handle);

  private static native boolean nativeGetMagneticVariation(long handle);

  private static native boolean nativeGetOtherMiscellaneous(long handle);

  private static native boolean nativeGetProhibitedAndRestrictedAreas(long handle);

  private static native boolean nativeGetSeabed(long handle);

  private static native boolean nativeGetShipsRoutingSystemsAndFerryRoutes(long handle);

  private static native boolean nativeGetSpotSoundings(long handle);

  private static native boolean nativeGetStandardMiscellaneous(long handle);

  private static native boolean nativeGetSubmarineCablesAndPipelines(long handle);

  private static native boolean nativeGetTidal(long handle);

  /**
   * Resets the native object to its defaults in one call; there are no Java-side copies of the
   * flags to update alongside it.
   */
  private static native void nativeResetToDefaults(long handle);

  /**
   * Native setters paired with the getters above; each writes one flag on the native object
   * identified by the handle.
   */
  private static native void nativeSetAllIsolatedDangers(long handle, boolean allIsolatedDangers);

  private static native void nativeSetArchipelagicSeaLanes(long handle, boolean archipelagicSeaLanes);

  private static native void nativeSetBoundariesAndLimits(long handle, boolean boundariesAndLimits);

  private static native void nativeSetBuoysBeaconsAidsToNavigation(long handle, boolean buoysBeaconsAidsToNavigation);

  private static native void nativeSetBuoysBeaconsStructures(long handle, boolean buoysBeaconsStructures);

  private static native void nativeSetChartScaleBoundaries(long handle, boolean chartScaleBoundaries);

  private static native void nativeSetDepthContours(long handle, boolean depthContours);

  private static native void nativeSetDryingLine(long handle, boolean dryingLine);

  private static native void nativeSetLights(long handle, boolean lights);

  private static native void nativeSetMagneticVariation(long handle, boolean magneticVariation);

  private static native void nativeSetOtherMiscellaneous(long handle, boolean otherMiscellaneous);

  private static native void nativeSetProhibitedAndRestrictedAreas(long handle, boolean prohibitedAndRestrictedAreas);

  private static native void nativeSetSeabed(long handle, boolean seabed);

  private static native void nativeSetShipsRoutingSystemsAndFerryRoutes(long handle, boolean shipsRoutingSystemsAndFerryRoutes);

  private static native void nativeSetSpotSoundings(long handle, boolean spotSoundings);

  private static native void nativeSetStandardMiscellaneous(long handle, boolean standardMiscellaneous);

  private static native void nativeSetSubmarineCablesAndPipelines(long handle, boolean submarineCablesAndPipelines);

  private static native void nativeSetTidal(long handle, boolean tidal);

  /**
   * The setters and getters below all follow one pattern: pass getHandle() plus the flag to the
   * native call. A value written by a setter reaches the matching getter only through the native
   * object.
   */
  public void setAllIsolatedDangers(boolean allIsolatedDangers) {
    CoreENCViewingGroupSettings.nativeSetAllIsolatedDangers(getHandle(), allIsolatedDangers);
  }

  public void setArchipelagicSeaLanes(boolean archipelagicSeaLanes) {
    CoreENCViewingGroupSettings.nativeSetArchipelagicSeaLanes(getHandle(), archipelagicSeaLanes);
  }

  public boolean getAllIsolatedDangers() {
    return CoreENCViewingGroupSettings.nativeGetAllIsolatedDangers(getHandle());
  }

  public void setBoundariesAndLimits(boolean boundariesAndLimits) {
    CoreENCViewingGroupSettings.nativeSetBoundariesAndLimits(getHandle(), boundariesAndLimits);
  }

  public boolean getArchipelagicSeaLanes() {
    return CoreENCViewingGroupSettings.nativeGetArchipelagicSeaLanes(getHandle());
  }

  public void setBuoysBeaconsAidsToNavigation(boolean buoysBeaconsAidsToNavigation) {
    CoreENCViewingGroupSettings.nativeSetBuoysBeaconsAidsToNavigation(getHandle(), buoysBeaconsAidsToNavigation);
  }

  public boolean getBoundariesAndLimits() {
    return CoreENCViewingGroupSettings.nativeGetBoundariesAndLimits(getHandle());
  }

  public void setBuoysBeaconsStructures(boolean buoysBeaconsStructures) {
    CoreENCViewingGroupSettings.nativeSetBuoysBeaconsStructures(getHandle(), buoysBeaconsStructures);
  }

  public boolean getBuoysBeaconsAidsToNavigation() {
    return CoreENCViewingGroupSettings.nativeGetBuoysBeaconsAidsToNavigation(getHandle());
  }

  public void setChartScaleBoundaries(boolean chartScaleBoundaries) {
    CoreENCViewingGroupSettings.nativeSetChartScaleBoundaries(getHandle(), chartScaleBoundaries);
  }

  public boolean getBuoysBeaconsStructures() {
    return CoreENCViewingGroupSettings.nativeGetBuoysBeaconsStructures(getHandle());
  }

  /**
   * Frees the native object and zeroes the handle. The compareAndSet lets the body run at most
   * once, so finalize and any other caller cannot destroy the same handle twice.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle owns nothing, so the native destroy is skipped.
      if (getHandle() != 0L) {
        CoreENCViewingGroupSettings.nativeDestroy(getHandle());
      }
      // Zeroing after the destroy means later getHandle() calls return 0 instead of a freed
      // pointer; the flag accessors will then pass 0 to native code.
      this.handle = 0;
    }
  }

  /**
   * Ties native cleanup to garbage collection: when the JVM finalizes an unreachable wrapper, its
   * handle is destroyed.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      // Exceptions from dispose are reported to standard error rather than rethrown, so a cleanup
      // failure does not escape the finalizer.
      System.err.println("Error - exception thrown in finalizer of CoreENCViewingGroupSettings.\n" + e.getMessage());
      e.printStackTrace();
    } finally  {
      // Runs in finally so the superclass finalizer executes whether dispose succeeded or threw.
      super.finalize();
    }
  }

  public void setDepthContours(boolean depthContours) {
    CoreENCViewingGroupSettings.nativeSetDepthContours(getHandle(), depthContours);
  }

  public boolean getChartScaleBoundaries() {
    return CoreENCViewingGroupSettings.nativeGetChartScaleBoundaries(getHandle());
  }

  public void setDryingLine(boolean dryingLine) {
    CoreENCViewingGroupSettings.nativeSetDryingLine(getHandle(), dryingLine);
  }

  public boolean getDepthContours() {
    return CoreENCViewingGroupSettings.nativeGetDepthContours(getHandle());
  }

  public void setLights(boolean lights) {
    CoreENCViewingGroupSettings.nativeSetLights(getHandle(), lights);
  }

  public boolean getDryingLine() {
    return CoreENCViewingGroupSettings.nativeGetDryingLine(getHandle());
  }

  /**
   * Raw pointer for passing to native calls; 0 after dispose or if never set.
   */
  public long getHandle() {
    return handle;
  }

  public void setMagneticVariation(boolean magneticVariation) {
    CoreENCViewingGroupSettings.nativeSetMagneticVariation(getHandle(), magneticVariation);
  }

  public void setOtherMiscellaneous(boolean otherMiscellaneous) {
    CoreENCViewingGroupSettings.nativeSetOtherMiscellaneous(getHandle(), otherMiscellaneous);
  }

  public boolean getLights() {
    return CoreENCViewingGroupSettings.nativeGetLights(getHandle());
  }

  public void setProhibitedAndRestrictedAreas(boolean prohibitedAndRestrictedAreas) {
    CoreENCViewingGroupSettings.nativeSetProhibitedAndRestrictedAreas(getHandle(), prohibitedAndRestrictedAreas);
  }

  public boolean getMagneticVariation() {
    return CoreENCViewingGroupSettings.nativeGetMagneticVariation(getHandle());
  }

  public void setSeabed(boolean seabed) {
    CoreENCViewingGroupSettings.nativeSetSeabed(getHandle(), seabed);
  }

  public boolean getOtherMiscellaneous() {
    return CoreENCViewingGroupSettings.nativeGetOtherMiscellaneous(getHandle());
  }

  public void setShipsRoutingSystemsAndFerryRoutes(boolean shipsRoutingSystemsAndFerryRoutes) {
    CoreENCViewingGroupSettings.nativeSetShipsRoutingSystemsAndFerryRoutes(getHandle(), shipsRoutingSystemsAndFerryRoutes);
  }

  public boolean getProhibitedAndRestrictedAreas() {
    return CoreENCViewingGroupSettings.nativeGetProhibitedAndRestrictedAreas(getHandle());
  }

  public void setSpotSoundings(boolean spotSoundings) {
    CoreENCViewingGroupSettings.nativeSetSpotSoundings(getHandle(), spotSoundings);
  }

  public boolean getSeabed() {
    return CoreENCViewingGroupSettings.nativeGetSeabed(getHandle());
  }

  public void setStandardMiscellaneous(boolean standardMiscellaneous) {
    CoreENCViewingGroupSettings.nativeSetStandardMiscellaneous(getHandle(), standardMiscellaneous);
  }

  public boolean getShipsRoutingSystemsAndFerryRoutes() {
    return CoreENCViewingGroupSettings.nativeGetShipsRoutingSystemsAndFerryRoutes(getHandle());
  }

  public void setSubmarineCablesAndPipelines(boolean submarineCablesAndPipelines) {
    CoreENCViewingGroupSettings.nativeSetSubmarineCablesAndPipelines(getHandle(), submarineCablesAndPipelines);
  }

  public boolean getSpotSoundings() {
    return CoreENCViewingGroupSettings.nativeGetSpotSoundings(getHandle());
  }

  public void setTidal(boolean tidal) {
    CoreENCViewingGroupSettings.nativeSetTidal(getHandle(), tidal);
  }

  public boolean getStandardMiscellaneous() {
    return CoreENCViewingGroupSettings.nativeGetStandardMiscellaneous(getHandle());
  }

  public boolean getSubmarineCablesAndPipelines() {
    return CoreENCViewingGroupSettings.nativeGetSubmarineCablesAndPipelines(getHandle());
  }

  public boolean getTidal() {
    return CoreENCViewingGroupSettings.nativeGetTidal(getHandle());
  }

  /**
   * Delegates to nativeResetToDefaults; afterwards the getters report whatever the native defaults
   * are, since nothing is cached here.
   */
  public void resetToDefaults() {
    CoreENCViewingGroupSettings.nativeResetToDefaults(getHandle());
  }

}
