package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CoreEnvelopeBuilder;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * Mutable class that can be used to make modifications to an {@link Envelope}.
 */
public final class EnvelopeBuilder extends GeometryBuilder {

	/**
	 * Cached center wrapper. setDirty clears it so the next getCenter reads the core builder
	 * again.
	 */
	private Point mCenterPoint;
	private final CoreEnvelopeBuilder mCoreEnvelopeBuilder;

	/**
	 * Initialize an EnvelopeBuilder to match an Envelope.
	 *
	 * @param envelope The Envelope to match.
	 */
	public EnvelopeBuilder(Envelope envelope) {
		this(new CoreEnvelopeBuilder(envelope.getInternal()));
	}

	/**
	 * Initialize a 2D EnvelopeBuilder with a center point and a width and height.
	 *
	 * @param center The Point to use as the center.
	 * @param width  The size of the Envelope's width.
	 * @param height The size of the Envelope's height.
	 */
	public EnvelopeBuilder(Point center, double width, double height) {
		this(createCoreBuilder2D(center, width, height));
	}

	/**
	 * Initialize a 3D EnvelopeBuilder with a center point, a width, height and depth.
	 *
	 * @param center The Point to use as the center.
	 * @param width  The size of the Envelope's width.
	 * @param height The size of the Envelope's height.
	 * @param depth  The size of the Envelope's depth.
	 */
	public EnvelopeBuilder(Point center, double width, double height, double depth) {
		this(createCoreBuilder3D(center, width, height, depth));
	}

	/**
	 * Initialize an EnvelopeBuilder from a SpatialReference.
	 *
	 * @param spatialReference The SpatialReference for the EnvelopeBuilder.
	 */
	public EnvelopeBuilder(SpatialReference spatialReference) {
		// A null spatial reference is passed to the core as null rather than rejected.
		this(new CoreEnvelopeBuilder((spatialReference == null) ? null : spatialReference.getInternal()));
	}

	/**
	 * Shares the given core builder. It is not copied, so edits through either side are seen by
	 * both.
	 */
	public EnvelopeBuilder(CoreEnvelopeBuilder internal) {
		super(internal);
		mCoreEnvelopeBuilder = internal;
	}

	/**
	 * Static helpers let the center be null-checked before the delegated this() call, which must
	 * come first.
	 */
	private static CoreEnvelopeBuilder createCoreBuilder2D(Point center, double width, double height) {
		ArgumentChecks.checkNotNull(center, "center");
		return new CoreEnvelopeBuilder(center.getInternal(), width, height);
	}

	private static CoreEnvelopeBuilder createCoreBuilder3D(Point center, double width, double height, double depth) {
		ArgumentChecks.checkNotNull(center, "center");
		return new CoreEnvelopeBuilder(center.getInternal(), width, height, depth);
	}

	/**
	 * Creates a new instance of EnvelopeBuilder wrapped around the specified value.
	 *
	 * @param internal the value with which to wrap the native core class
	 * @return an instance of EnvelopeBuilder or null if the arg is null
	 */
	public static EnvelopeBuilder createFromInternal(CoreEnvelopeBuilder internal) {
		return internal != null ? new EnvelopeBuilder(internal) : null;
	}

	/**
	 * Alter the Envelope's min and max x,y coordinates to center it on a new center point.
	 *
	 * @param point The new center point for the Envelope
	 * @throws IllegalArgumentException if point is null
	 */
	public void centerAt(Point point) {
		ArgumentChecks.checkNotNull(point, "point");
		// The check runs before setDirty, so a null point leaves the cache untouched. The cache is
		// cleared before the core moves the envelope.
		setDirty();
		mCoreEnvelopeBuilder.centerAt(point.getInternal());
	}

	/**
	 * Expand the Envelope to conform to a specified aspect ratio (width/height).
	 *
	 * @param widthFactor  The width dimension of the aspect ratio.
	 * @param heightFactor The height dimension of the aspect ratio.
	 */
	public void changeAspectRatio(double widthFactor, double heightFactor) {
		mCoreEnvelopeBuilder.changeAspectRatio(widthFactor, heightFactor);
	}

	/**
	 * Proportionally expand the Envelope about its center point by a factor.
	 *
	 * @param factor The multiplicative value to expand the boundaries of the Envelope by.
	 */
	public void expand(double factor) {
		mCoreEnvelopeBuilder.expand(factor);
	}

	/**
	 * Proportionally expand the Envelope about the supplied anchor point by a factor.
	 *
	 * @param anchorPoint The anchor point to expand the Envelope about.
	 * @param factor      The multiplicative value to expand the boundaries of the Envelope by.
	 * @throws IllegalArgumentException if anchorPoint is null
	 */
	public void expand(Point anchorPoint, double factor) {
		ArgumentChecks.checkNotNull(anchorPoint, "anchorPoint");
		// The cached center is dropped before the expansion about the anchor, since the center can
		// move.
		setDirty();
		mCoreEnvelopeBuilder.expandAtAnchor(anchorPoint.getInternal(), factor);
	}

	/**
	 * Get the center point of the Envelope.
	 *
	 * @return The center point of the Envelope.
	 */
	public Point getCenter() {
		// Valid until the next setDirty. Every mutator that calls setDirty forces a fresh read
		// here.
		if (mCenterPoint == null) {
			mCenterPoint = new Point(mCoreEnvelopeBuilder.getCenter());
		}
		return mCenterPoint;
	}

	/**
	 * Get the depth (Z-axis length) of the Envelope.
	 *
	 * @return The depth of the Envelope.
	 */
	public double getDepth() {
		return mCoreEnvelopeBuilder.getDepth();
	}

	/**
	 * Get the height (Y axis length) of the EnvelopeBuilder.
	 *
	 * @return The height of the EnvelopeBuilder.
	 */
	public double getHeight() {
		return mCoreEnvelopeBuilder.getHeight();
	}

	/**
	 * Get the maximum M-value of the Envelope.
	 *
	 * @return The maximum M-value of the Envelope.
	 */
	public double getMMax() {
		return mCoreEnvelopeBuilder.getMMax();
	}

	/**
	 * Get the minimum M-value of the Envelope.
	 *
	 * @return The minimum M-value of the Envelope.
	 */
	public double getMMin() {
		return mCoreEnvelopeBuilder.getMMin();
	}

	/**
	 * Get the width (X axis length) of the Envelope.
	 *
	 * @return The width of the Envelope.
	 */
	public double getWidth() {
		return mCoreEnvelopeBuilder.getWidth();
	}

	/**
	 * Get the maximum X-value of the Envelope.
	 *
	 * @return The maximum X-value of the Envelope.
	 */
	public double getXMax() {
		return mCoreEnvelopeBuilder.getXMax();
	}

	/**
	 * Get the minimum X-value of the Envelope.
	 *
	 * @return The minimum X-value of the Envelope.
	 */
	public double getXMin() {
		return mCoreEnvelopeBuilder.getXMin();
	}

	/**
	 * Get the maximum Y-value of the Envelope.
	 *
	 * @return The maximum Y-value of the Envelope.
	 */
	public double getYMax() {
		return mCoreEnvelopeBuilder.getYMax();
	}

	/**
	 * Get the minimum Y-value of the Envelope.
	 *
	 * @return The minimum Y-value of the Envelope.
	 */
	public double getYMin() {
		return mCoreEnvelopeBuilder.getYMin();
	}

	/**
	 * Get the maximum Z-value of the Envelope.
	 *
	 * @return The maximum Z-value of the Envelope.
	 */
	public double getZMax() {
		return mCoreEnvelopeBuilder.getZMax();
	}

	/**
	 * Get the minimum Z-value of the Envelope.
	 *
	 * @return The minimum Z-value of the Envelope.
	 */
	public double getZMin() {
		return mCoreEnvelopeBuilder.getZMin();
	}

	/**
	 * Alter the Envelope's min and max x,y coordinates to reposition it by a fixed change in X and Y values.
	 *
	 * @param deltaX The fixed change in the X-value, "moving" the Envelope left or right, depending on sign.
	 * @param deltaY The fixed change in the Y-value, "moving" the Envelope up or down, depending on sign.
	 */
	public void offsetBy(double deltaX, double deltaY) {
		// Moving the envelope changes its center, so the cache must be cleared first.
		setDirty();
		mCoreEnvelopeBuilder.offsetBy(deltaX, deltaY);
	}

	/**
	 * Mark the geometry as "dirty" and drop the cached center point.
	 */
	@Override
	public void setDirty() {
		// The base class must still be marked dirty. This override only adds clearing the cached
		// center, which would otherwise report the position from before the last edit.
		super.setDirty();
		mCenterPoint = null;
	}

	/**
	 * Set the minimum and maximum M-values of the Envelope.
	 *
	 * @param minM The minimum M-value to set the Envelope to.
	 * @param maxM The maximum M-value to set the Envelope to.
	 */
	public void setM(double minM, double maxM) {
		// Every setter below marks the builder dirty before changing the core, so a stale center
		// is never returned afterwards.
		setDirty();
		mCoreEnvelopeBuilder.setM(minM, maxM);
	}

	/**
	 * Set the maximum M-value of the Envelope.
	 *
	 * @param maxM The maximum M-value to set the Envelope to.
	 */
	public void setMMax(double maxM) {
		setDirty();
		mCoreEnvelopeBuilder.setMMax(maxM);
	}

	/**
	 * Set the minimum M-value of the Envelope.
	 *
	 * @param minM The minimum M-value to set the Envelope to.
	 */
	public void setMMin(double minM) {
		setDirty();
		mCoreEnvelopeBuilder.setMMin(minM);
	}

	/**
	 * Set the maximum X-value of the Envelope.
	 *
	 * @param xMax The maximum X-value to set the EnvelopeBuilder to.
	 */
	public void setXMax(double xMax) {
		setDirty();
		mCoreEnvelopeBuilder.setXMax(xMax);
	}

	/**
	 * Set the minimum X-value of the Envelope.
	 *
	 * @param xMin The minimum X-value to set the EnvelopeBuilder to.
	 */
	public void setXMin(double xMin) {
		setDirty();
		mCoreEnvelopeBuilder.setXMin(xMin);
	}

	/**
	 * Set the minimum and maximum X-values and the minimum and maximum Y-values of the Envelope.
	 *
	 * @param xMin The minimum X-value to set the EnvelopeBuilder to.
	 * @param yMin The minimum Y-value to set the EnvelopeBuilder to.
	 * @param xMax The maximum X-value to set the EnvelopeBuilder to.
	 * @param yMax The maximum Y-value to set the EnvelopeBuilder to.
	 */
	public void setXY(double xMin, double yMin, double xMax, double yMax) {
		// Setting all four x,y bounds at once changes the center just as the single-value setters
		// do.
		setDirty();
		mCoreEnvelopeBuilder.setXY(xMin, yMin, xMax, yMax);
	}

	/**
	 * Set the maximum Y-value of the Envelope.
	 *
	 * @param yMax The maximum Y-value to set the EnvelopeBuilder to.
	 */
	public void setYMax(double yMax) {
		setDirty();
		mCoreEnvelopeBuilder.setYMax(yMax);
	}

	/**
	 * Set the minimum Y-value of the Envelope.
	 *
	 * @param yMin The minimum Y-value to set the EnvelopeBuilder to.
	 */
	public void setYMin(double yMin) {
		setDirty();
		mCoreEnvelopeBuilder.setYMin(yMin);
	}

	/**
	 * Set the minimum and maximum Z-values of the Envelope.
	 *
	 * @param zMin The minimum Z-value to set the EnvelopeBuilder to.
	 * @param zMax The maximum Z-value to set the EnvelopeBuilder to.
	 */
	public void setZ(double zMin, double zMax) {
		setDirty();
		mCoreEnvelopeBuilder.setZ(zMin, zMax);
	}

	/**
	 * Set the maximum Z-value of the Envelope.
	 *
	 * @param zMax The maximum Z-value to set the EnvelopeBuilder to.
	 */
	public void setZMax(double zMax) {
		setDirty();
		mCoreEnvelopeBuilder.setZMax(zMax);
	}

	/**
	 * Set the minimum Z-value of the Envelope.
	 *
	 * @param zMin The minimum Z-value to set the EnvelopeBuilder to.
	 */
	public void setZMin(double zMin) {
		setDirty();
		mCoreEnvelopeBuilder.setZMin(zMin);
	}

	/**
	 * Returns the Envelope that this EnvelopeBuilder represents with all modifications done through this EnvelopeBuilder.
	 *
	 * @return Envelope based on the EnvelopeBuilder's current state
	 */
	@Override
	public Envelope toGeometry() {
		// Builds a new Envelope on each call. The cast relies on an envelope builder's core
		// geometry being a CoreEnvelope.
		return new Envelope((CoreEnvelope) mCoreEnvelopeBuilder.toGeometry());
	}

	/**
	 * Alter the EnvelopeBuilder's dimensions to include an Envelope.
	 *
	 * @param envelope The Envelope whose expanse will be included in the modified region.
	 * @throws IllegalArgumentException if envelope is null
	 */
	public void unionOf(Envelope envelope) {
		// The envelope is checked before setDirty, so a null argument changes nothing.
		ArgumentChecks.checkNotNull(envelope, "envelope");
		setDirty();
		mCoreEnvelopeBuilder.unionWithEnvelope(envelope.getInternal());
	}

	/**
	 * Alter the EnvelopeBuilder's dimensions to include a Point.
	 *
	 * @param point The Point whose location will be included in the modified region.
	 * @throws IllegalArgumentException if point is null
	 */
	public void unionOf(Point point) {
		// The point is checked before setDirty, so a null argument changes nothing.
		ArgumentChecks.checkNotNull(point, "point");
		setDirty();
		mCoreEnvelopeBuilder.unionWithPoint(point.getInternal());
	}
}
