package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreKMLViewpoint;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.Viewpoint;

/**
 * A viewpoint representation that can be used in a KmlTour.
 */
public final class KmlViewpoint {

    /**
     * The type of a KmlViewpoint.
     */
    public enum Type {
        /**
         * The viewpoint is defined as from the camera.
         */
        CAMERA,
        /**
         * The viewpoint is defined as a look at.
         */
        LOOK_AT,
        /**
         * The type of viewpoint is unknown.
         */
        UNKNOWN
    }

    private final CoreKMLViewpoint mCoreKMLViewpoint;

    /**
     * Wraps an existing core viewpoint as is, with no argument checks. Used by createFromInternal
     * and createWithViewpoint.
     */
    private KmlViewpoint(CoreKMLViewpoint coreKMLViewpoint) {
        mCoreKMLViewpoint = coreKMLViewpoint;
    }

    /**
     * Creates a KmlViewpoint with a viewpoint type of camera.
     *
     * @param location the location of the camera
     * @param heading the heading of the camera
     * @param pitch the pitch of the camera
     * @param roll the roll of the camera
     * @param kmlAltitudeMode the altitude mode of the camera
     * @return the KmlViewpoint
     */
    public static KmlViewpoint createCameraViewpoint(Point location, double heading, double pitch, double roll,
            KmlAltitudeMode kmlAltitudeMode) {
        // Roll travels in the shared rollOrRange slot and may be negative.
        return new KmlViewpoint(Type.CAMERA, location, heading, pitch, roll, kmlAltitudeMode);
    }

    /**
     * Null in gives null out. There is no cache, so each call makes a new wrapper, even for the
     * same core viewpoint.
     */
    public static KmlViewpoint createFromInternal(CoreKMLViewpoint coreKMLViewpoint) {
        if (coreKMLViewpoint != null) {
            return new KmlViewpoint(coreKMLViewpoint);
        } else {
            return null;
        }
    }

    /**
     * Creates a KmlViewpoint with a viewpoint type of look at.
     *
     * @param location the camera's look at location point
     * @param heading the heading of the camera
     * @param pitch the pitch of the camera
     * @param range the distance from the position of the camera to the location
     * @param kmlAltitudeMode the altitude mode of the camera
     * @return the KmlViewpoint
     */
    public static KmlViewpoint createLookAtViewpoint(Point location, double heading, double pitch, double range,
            KmlAltitudeMode kmlAltitudeMode) {
        // Range travels in the shared rollOrRange slot and is rejected if negative.
        return new KmlViewpoint(Type.LOOK_AT, location, heading, pitch, range, kmlAltitudeMode);
    }

    /**
     * Creates a KmlViewpoint from an existing Viewpoint.
     *
     * @param viewpoint the Viewpoint to use for the created KMLViewpoint
     * @return the KmlViewpoint
     */
    public static KmlViewpoint createWithViewpoint(final Viewpoint viewpoint) {
        ArgumentChecks.checkNotNull(viewpoint, "viewpoint");
        // The core builds the KML viewpoint from the Viewpoint's internal object. Only null is
        // rejected here.
        return new KmlViewpoint(CoreKMLViewpoint.createFromViewpoint(viewpoint.getInternal()));
    }

    /**
     * Private constructor to factor out common initialization code from the public constructors.
     */
    private KmlViewpoint(final Type type, Point location, double heading, double pitch, double rollOrRange,
            final KmlAltitudeMode kmlAltitudeMode) {

        // Checked before the branch, so both factories reject nulls with the same argument names.
        ArgumentChecks.checkNotNull(type, "viewpointType");
        ArgumentChecks.checkNotNull(location, "point");
        ArgumentChecks.checkNotNull(kmlAltitudeMode, "altitudeMode");
        // Every type except CAMERA takes the look-at path. The public factories pass only CAMERA
        // or LOOK_AT.
        if (type == Type.CAMERA) {
            mCoreKMLViewpoint = CoreKMLViewpoint.createCamera(location.getInternal(), heading, pitch, rollOrRange, CoreTypeConverter.toCoreKmlAltitudeMode(kmlAltitudeMode));
        } else {
            // Range is a distance and must be zero or more, while a roll may be negative. For
            // example, -15 is accepted as a camera roll but rejected as a look-at range.
            ArgumentChecks.checkNotNegative(rollOrRange, "rollOrRange");
            mCoreKMLViewpoint = CoreKMLViewpoint.createLookAt(location.getInternal(), heading, pitch, rollOrRange, CoreTypeConverter.toCoreKmlAltitudeMode(kmlAltitudeMode));
        }
    }

    /**
     * Gets the altitude mode of the viewpoint.
     *
     * @return the altitude mode
     */
    public KmlAltitudeMode getAltitudeMode() {
        return CoreTypeConverter.toKmlAltitudeMode(mCoreKMLViewpoint.getAltitudeMode());
    }

    /**
     * Gets the heading of the camera.
     *
     * @return the heading of the camera
     */
    public double getHeading() {
        return mCoreKMLViewpoint.getHeading();
    }

    public CoreKMLViewpoint getInternal() {
        return mCoreKMLViewpoint;
    }

    /**
     * Gets the location of the viewpoint.
     *
     * @return the location of the viewpoint
     */
    public Point getLocation() {
        return Point.createFromInternal(mCoreKMLViewpoint.getLocation());
    }

    /**
     * Gets the pitch of the camera.
     *
     * @return the pitch of the camera
     */
    public double getPitch() {
        return mCoreKMLViewpoint.getPitch();
    }

    /**
     * Gets the range of the camera.
     *
     * @return the range of the camera
     */
    public double getRange() {
        return mCoreKMLViewpoint.getRange();
    }

    /**
     * Gets the roll of the camera.
     *
     * @return the roll of the camera
     */
    public double getRoll() {
        return mCoreKMLViewpoint.getRoll();
    }

    /**
     * Gets the KmlViewpoint.Type of the viewpoint.
     *
     * @return the viewpoint type
     */
    public Type getType() {
        return CoreTypeConverter.toKmlViewpointType(mCoreKMLViewpoint.getViewpointType());
    }

}
