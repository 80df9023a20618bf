package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreArcGISTiledElevationSource;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * This represents the elevation data from an ArcGIS tiled elevation service.
 * <p>
 * It can be created from the URI of the service or from a {@link PortalItem}.
 */
public final class ArcGISTiledElevationSource extends ElevationSource {

  private final CoreArcGISTiledElevationSource mCoreArcGISTiledElevationSource;

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private Item mItem;

  /**
   * Wraps an existing core object without copying it. The public constructors and
   * createFromInternal all end here.
   */
  private ArcGISTiledElevationSource(CoreArcGISTiledElevationSource coreArcGISTiledElevationSource) {
    super(coreArcGISTiledElevationSource);
    mCoreArcGISTiledElevationSource = coreArcGISTiledElevationSource;
  }

  /**
   * Constructs an {@code ArcGISTiledElevationSource} from a portal item.
   *
   * @param item portal item for elevation source
   */
  public ArcGISTiledElevationSource(PortalItem item) {
    // Java requires this(...) as the first statement, so the portal item is null-checked inside
    // the static helper before super runs.
    this(createCoreFromPortalItem(item));
    // Keeping the caller's PortalItem means getItem returns that same instance instead of
    // converting the core item.
    mItem = item;
  }

  /**
   * Constructs an {@code ArcGISTiledElevationSource} from the online elevation data at the given url.
   *
   * @param uri the URL of the online service to retrieve the data from
   */
  public ArcGISTiledElevationSource(String uri) {
    this(createCoreFromUri(uri));
  }

  private static CoreArcGISTiledElevationSource createCoreFromPortalItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreArcGISTiledElevationSource(portalItem.getInternal());
  }

  private static CoreArcGISTiledElevationSource createCoreFromUri(String elevationUri) {
    ArgumentChecks.checkString(elevationUri, "uri");
    return new CoreArcGISTiledElevationSource(elevationUri);
  }

  public static ArcGISTiledElevationSource createFromInternal(CoreArcGISTiledElevationSource elevationSource) {
    // A null core object gives null. Every call builds a new wrapper, so two calls on the same
    // core object return different instances.
    return elevationSource != null ? new ArcGISTiledElevationSource(elevationSource) : null;
  }

  @Override
  public void handleRequest(CoreRequest request) {
    // This source is passed as the RemoteResource, so its own credential and request configuration
    // apply to every core request.
    mRequestHandler.submit(request, this);
  }

  /**
   * Gets the item the elevation source was created from.
   *
   * @return the item of the elevation source
   */
  public Item getItem() {
    // The item is converted once and cached. If the conversion yields null, it is attempted again
    // on the next call.
    if (mItem == null) {
      mItem = CoreTypeConverter.toItem(mCoreArcGISTiledElevationSource.getItem());
    }
    return mItem;
  }

  /**
   * Returns the URI of the elevation source.
   *
   * @return the URI of the elevation source
   */
  @Override
  public String getUri() {
    return mCoreArcGISTiledElevationSource.getUri();
  }

}
