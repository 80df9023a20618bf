/*
 * Wraps a native fence geotrigger behind a long handle inherited from CoreGeotrigger, and every
 * getter and setter forwards that handle to a static native method. Instances come from one of two
 * paths. The public constructors turn each wrapped argument into its handle, using 0 for null, and
 * store the handle that native creation returns. fromHandle instead adopts a handle already made
 * natively. Enum values cross the boundary as ints: setters send getValue() and getters map the
 * returned int back through fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * A geotrigger fence; used to notify changes in relationship between a location feed and a fence (when an entity
 * enters or exits a geofence)
 */
public class CoreFenceGeotrigger extends CoreGeotrigger {

    /**
     * Used by fromHandle, which assigns the handle itself after construction.
     */
    private CoreFenceGeotrigger() {
    }

    public CoreFenceGeotrigger(CoreGeotriggerFeed feed, CoreFenceRuleType fenceRuleType,
                               CoreFenceParameters fenceParameters) {
        // fenceRuleType is dereferenced with getValue(), so it must not be null, while a null feed
        // or fenceParameters is sent as handle 0.
        nativeHandle = nativeCreateWithFeedAndRuleAndFence(feed != null ? feed.getNativeHandle() : 0,
                fenceRuleType.getValue(), fenceParameters != null ? fenceParameters.getNativeHandle() : 0);
    }

    public CoreFenceGeotrigger(CoreGeotriggerFeed feed, CoreFenceRuleType fenceRuleType,
                               CoreFenceParameters fenceParameters, CoreArcadeExpression arcadeExpression,
                               String messageExpression) {
        // Null handling matches the three-argument constructor and extends to arcadeExpression;
        // messageExpression is passed straight through as a Java String.
        nativeHandle = nativeCreateWithFeedRuleFenceMessageExpressionAndName(
                feed != null ? feed.getNativeHandle() : 0,
                fenceRuleType.getValue(), fenceParameters != null ? fenceParameters.getNativeHandle() : 0,
                arcadeExpression != null ? arcadeExpression.getNativeHandle() : 0, messageExpression);
    }

    /**
     * Returns null for handle 0, so an absent native object maps directly to null; otherwise the
     * new wrapper holds the given handle.
     */
    public static CoreFenceGeotrigger fromHandle(long nativeHandle) {
        CoreFenceGeotrigger that = null;
        if (nativeHandle != 0) {
            that = new CoreFenceGeotrigger();
            // Releases any handle the freshly built wrapper already holds, through
            // CoreGeotrigger.nativeDestroy, before that value is overwritten.
            if (that.nativeHandle != 0) {
                CoreGeotrigger.nativeDestroy(that.nativeHandle);
            }
            that.nativeHandle = nativeHandle;
        }
        return that;
    }

    private static native long nativeCreateWithFeedAndRuleAndFence(long nativeFeed,
                                                                   int jnantivalueFenceRuleType, 
                                                                   long nativeFenceParameters);

    private static native long nativeCreateWithFeedRuleFenceMessageExpressionAndName(long nativeFeed,
                                                                                     int jnantivalueFenceRuleType, 
                                                                                     long nativeFenceParameters, 
                                                                                     long nativeArcadeExpression, 
                                                                                     String messageExpression);

    private static native int nativeGetEnterExitSpatialRelationship(long nativeInstance);

    private static native int nativeGetFeedAccuracyMode(long nativeInstance);

    private static native long nativeGetFenceParameters(long nativeInstance);

    private static native int nativeGetRuleType(long nativeInstance);

    private static native void nativeSetEnterExitSpatialRelationship(long nativeInstance,
                                                                     int jnantivalueFenceEnterExitSpatialRelationship);

    private static native void nativeSetFeedAccuracyMode(long nativeInstance,
                                                         int jnantivalueFenceGeotriggerFeedAccuracyMode);

    private static native void nativeSetRuleType(long nativeInstance, int jnantivalueFenceRuleType);

    /**
     * Each setter passes the enum's int value, so a null argument throws NullPointerException
     * before any native call.
     */
    public void setEnterExitSpatialRelationship(FenceEnterExitSpatialRelationship enterExitSpatialRelationship) {
        nativeSetEnterExitSpatialRelationship(getNativeHandle(), enterExitSpatialRelationship.getValue());
    }

    public void setFeedAccuracyMode(FenceGeotriggerFeedAccuracyMode feedAccuracyMode) {
        nativeSetFeedAccuracyMode(getNativeHandle(), feedAccuracyMode.getValue());
    }

    public void setRuleType(CoreFenceRuleType ruleType) {
        nativeSetRuleType(getNativeHandle(), ruleType.getValue());
    }

    public FenceEnterExitSpatialRelationship getEnterExitSpatialRelationship() {
        return FenceEnterExitSpatialRelationship.fromValue(nativeGetEnterExitSpatialRelationship(getNativeHandle()));
    }

    public FenceGeotriggerFeedAccuracyMode getFeedAccuracyMode() {
        return FenceGeotriggerFeedAccuracyMode.fromValue(nativeGetFeedAccuracyMode(getNativeHandle()));
    }

    public CoreFenceParameters getFenceParameters() {
        // CoreFenceParameters.fromHandle picks the feature, graphic or graphics overlay subclass
        // from the native object type, and gives null when native code returns handle 0.
        return CoreFenceParameters.fromHandle(nativeGetFenceParameters(getNativeHandle()));
    }

    public CoreFenceRuleType getRuleType() {
        return CoreFenceRuleType.fromValue(nativeGetRuleType(getNativeHandle()));
    }

}
