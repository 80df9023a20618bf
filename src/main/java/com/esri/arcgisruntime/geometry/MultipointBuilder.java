package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMultipoint;
import com.esri.arcgisruntime.internal.jni.CoreMultipointBuilder;

import java.util.Iterator;

/**
 * A mutable implementation of an Immutable multipoint. {@code MultipointBuilder} is an essential tool in the editing
 * and creation of multipoint geometry. Use the API within this class to edit points within a Multipoint.
 *
 * @see GeometryBuilder
 */
public final class MultipointBuilder extends GeometryBuilder {
  /**
   * Created on the first getPoints() call and reused after that. Later calls return the same
   * object.
   */
  private PointCollection mPoints;
  private CoreMultipointBuilder mCoreMultipointBuilder;

  /**
   * Creates a new {@code MultipointBuilder} based on a given {@link Multipoint}.
   *
   * @param multipoint the multipoint which will be used to create a new builder
   */
  public MultipointBuilder(Multipoint multipoint) {
    // A null multipoint passes a null handle to the core builder. This constructor does not set
    // mSpatialReference.
    this(new CoreMultipointBuilder(multipoint != null ? multipoint.getInternal() : null));
  }

  /**
   * Creates a new {@code MultipointBuilder} with an optional {@link SpatialReference}.
   *
   * @param spatialReference the spatialReference
   */
  public MultipointBuilder(SpatialReference spatialReference) {
    // A null spatial reference is passed through as a null handle.
    this(new CoreMultipointBuilder(spatialReference != null ? spatialReference.getInternal() : null));
    // Stored so the Iterable constructor can read it before it builds a PointCollection.
    mSpatialReference = spatialReference;
  }

  /**
   * Wraps an existing core builder without copying it. mSpatialReference is left unset.
   */
  public MultipointBuilder(CoreMultipointBuilder coreMultipointBuilder) {
    super(coreMultipointBuilder);

    mCoreMultipointBuilder = coreMultipointBuilder;
  }

  /**
   * Creates a new {@code MultipointBuilder} from a Iterable({@link Point}).
   *
   * @param points an Iterable of points
   */
  public MultipointBuilder(Iterable<Point> points) {
    this(points, null);
  }

  /**
   * Creates a new {@code MultipointBuilder} from both a Iterable({@link Point}) and an optional {@link
   * SpatialReference}. If no spatial reference is given, the one of the first point is used.
   *
   * @param points           a Iterable of points
   * @param spatialReference the spatialReference of the points
   */
  public MultipointBuilder(Iterable<Point> points, SpatialReference spatialReference) {
    // The spatial reference is resolved before any points are read, so the core builder is created
    // with it. An explicit reference wins; otherwise the first point's reference is used.
    this(referenceFromPoints(points, spatialReference));

    if (points != null) {
      PointCollection pc;

      // A PointCollection is passed on as it is. Any other Iterable is first copied into a new
      // collection that takes the resolved spatial reference.
      if (points instanceof PointCollection) {
        pc = (PointCollection)points;
      } else {
        pc = new PointCollection(points, mSpatialReference);
      }

      mCoreMultipointBuilder.setPoints(pc.getInternal());
    }
  }

  /**
   * Only the first point is inspected. A null or empty Iterable with no explicit reference gives
   * null.
   */
  private static SpatialReference referenceFromPoints(Iterable<Point> points, SpatialReference spatialReference) {
    SpatialReference sr = spatialReference;

    if ((sr == null) && (points != null)) {
      Iterator<Point> iter = points.iterator();

      if ((iter != null) && iter.hasNext()) {
        sr = iter.next().getSpatialReference();
      }
    }

    return sr;
  }

  /**
   * Creates a new {@code MultipointBuilder} wrapping the specified internal handle.
   *
   * @param coreMultipointBuilder the internal handle to wrap
   * @return a new {@code MultipointBuilder}, or {@code null} if {@code coreMultipointBuilder} is {@code null}
   */
  public static MultipointBuilder createFromInternal(CoreMultipointBuilder coreMultipointBuilder) {
    return coreMultipointBuilder != null ? new MultipointBuilder(coreMultipointBuilder) : null;
  }

  /**
   * Returns the specific builder representation of this instance; always returns
   * {@link GeometryBuilderType#MULTIPOINT_BUILDER}.
   *
   * @return the geometry builder type; always {@link GeometryBuilderType#MULTIPOINT_BUILDER}
   */
  @Override
  public GeometryBuilderType getBuilderType() {
    return GeometryBuilderType.MULTIPOINT_BUILDER;
  }

  /**
   * Returns an internal handle of this instance which can be used to do calls on the C++ API directly.
   *
   * @return the internal handle
   */
  @Override
  public CoreMultipointBuilder getInternal() {
    return mCoreMultipointBuilder;
  }

  /**
   * Returns a {@code PointCollection} representation of the coordinates of this MultipointBuilder. The collection is
   * created on the first call and reused afterwards.
   *
   * @return a collection of coordinates
   */
  public PointCollection getPoints() {
    if (mPoints == null) {
      // Wraps the core builder's point list once. Later edits are read through this same wrapper.
      mPoints = PointCollection.createFromInternal(mCoreMultipointBuilder.getPoints());
    }

    return mPoints;
  }

  /**
   * Returns a flag indicating whether this instance has M values.
   *
   * @return {@code true} if this instance has M values
   */
  @Override
  public boolean hasM() {
    return mCoreMultipointBuilder.hasM();
  }

  /**
   * Returns a flag indicating whether this instance has Z values.
   *
   * @return {@code true} if this instance has Z values
   */
  @Override
  public boolean hasZ() {
    return mCoreMultipointBuilder.hasZ();
  }

  /**
   * Constructs a Multipoint representation of this multipoint Builder.
   *
   * @return the Multipoint representation of this MultipointBuilder
   */
  @Override
  public Multipoint toGeometry() {
    // The core builder returns a generic geometry, and it is narrowed to CoreMultipoint for the
    // multipoint wrapper.
    return Multipoint.createFromInternal((CoreMultipoint)mCoreMultipointBuilder.toGeometry());
  }
}
