/*
 * Wraps a native KML layer built from a KML dataset or a portal item, and serves every TimeAware
 * call by forwarding it to a TimeAwareDelegate bound to the same native layer. When the layer is
 * built from a dataset, that wrapper is kept; when built from an item, the dataset is converted
 * from the native layer on first request. Network requests raised by the native layer go to the
 * inherited dispatcher with an auth challenge carrying the request URL. Instances made by the
 * public constructors register in a static wrapper cache.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.arcgisservices.TimeAwareDelegate;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreKMLLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.portal.PortalItem;

public final class KmlLayer extends Layer implements TimeAware {
   /**
    * Wrappers for unregistered native layers get their dataset converted right away and pass false
    * so they are not registered again; the KmlDataset argument selects the dataset constructor.
    */
   private static final InternalWrapperCache.WrapperCallback<CoreKMLLayer, KmlLayer>
           WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreKMLLayer, KmlLayer>() {
              @Override
              public KmlLayer create(CoreKMLLayer coreKMLLayer) {
                 return new KmlLayer(coreKMLLayer, KmlDataset.createFromInternal(coreKMLLayer.getDataset()),
                         false);
              }
           };
   private static final InternalWrapperCache<CoreKMLLayer, KmlLayer> WRAPPER_CACHE = new InternalWrapperCache<>(
           WRAPPER_CALLBACK);
   private final CoreKMLLayer mCoreKMLLayer;
   private KmlDataset mKmlDataset;
   private final TimeAwareDelegate mTimeAwareImpl;

   /**
    * Dataset constructor: the item is always converted from the native layer, registration depends
    * on the flag, and the time delegate is built from this wrapper and the native layer.
    */
   private KmlLayer(CoreKMLLayer coreKMLLayer, KmlDataset kmlDataset, boolean z) {
      super(coreKMLLayer);
      this.mCoreKMLLayer = coreKMLLayer;
      this.mKmlDataset = kmlDataset;
      this.mItem = CoreTypeConverter.toItem(this.mCoreKMLLayer.getItem());
      if (z) {
         WRAPPER_CACHE.register(this, this.mCoreKMLLayer);
      }
      this.mTimeAwareImpl = new TimeAwareDelegate(this, this.mCoreKMLLayer);
   }

   /**
    * Item constructor: the given item is stored as is and mKmlDataset stays null until getDataset
    * fills it.
    */
   private KmlLayer(CoreKMLLayer coreKMLLayer, PortalItem portalItem, boolean z) {
      super(coreKMLLayer);
      this.mCoreKMLLayer = coreKMLLayer;
      this.mItem = portalItem;
      if (z) {
         KmlLayer.WRAPPER_CACHE.register(this, this.mCoreKMLLayer);
      }
      this.mTimeAwareImpl = new TimeAwareDelegate(this, this.mCoreKMLLayer);
   }

   public KmlLayer(KmlDataset kmlDataset) {
      this(createCoreLayerFromDataset(kmlDataset), kmlDataset, true);
   }

   public KmlLayer(PortalItem portalItem) {
      this(createCoreLayerFromItem(portalItem), portalItem, true);
   }

   /**
    * Null is rejected by name before the dataset's native handle is read.
    */
   private static CoreKMLLayer createCoreLayerFromDataset(KmlDataset kmlDataset) {
      ArgumentChecks.requireNonNull(kmlDataset, "kmlDataset");
      return new CoreKMLLayer(kmlDataset.getInternal());
   }

   /**
    * Null is rejected by name before the item's native handle is read.
    */
   private static CoreKMLLayer createCoreLayerFromItem(PortalItem portalItem) {
      ArgumentChecks.requireNonNull(portalItem, "portalItem");
      return new CoreKMLLayer(portalItem.getInternal());
   }

   /**
    * Null in gives null out; otherwise the cache's wrapper for that native layer.
    */
   public static KmlLayer createFromInternal(CoreKMLLayer coreKMLLayer) {
      return coreKMLLayer != null ? WRAPPER_CACHE.getWrapper(coreKMLLayer) : null;
   }

   /**
    * This and the other time members forward to mTimeAwareImpl, which holds both this wrapper and
    * the native layer.
    */
   public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener fullTimeExtentChangedListener) {
      this.mTimeAwareImpl.addFullTimeExtentChangedListener(fullTimeExtentChangedListener);
   }

   /**
    * For layers built from a portal item this is null until first asked; the converted dataset is
    * then cached, and a null result is not, so the next call converts again.
    */
   public KmlDataset getDataset() {
      if (this.mKmlDataset == null) {
         this.mKmlDataset = KmlDataset.createFromInternal(this.mCoreKMLLayer.getDataset());
      }
      return this.mKmlDataset;
   }

   public TimeExtent getFullTimeExtent() {
      return this.mTimeAwareImpl.getFullTimeExtent();
   }

   public CoreKMLLayer getInternal() {
      return this.mCoreKMLLayer;
   }

   public TimeValue getTimeInterval() {
      return this.mTimeAwareImpl.getTimeInterval();
   }

   public TimeValue getTimeOffset() {
      return this.mTimeAwareImpl.getTimeOffset();
   }

   public boolean isTimeFilteringEnabled() {
      return this.mTimeAwareImpl.isTimeFilteringEnabled();
   }

   public boolean isTimeFilteringSupported() {
      return this.mTimeAwareImpl.isTimeFilteringSupported();
   }

   /**
    * The auth challenge carries the request URL and nulls for its other two values.
    */
   public void onRequestRequired(CoreRequest coreRequest) {
      this.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUrl(), null, null));
   }

   public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener fullTimeExtentChangedListener) {
      return this.mTimeAwareImpl.removeFullTimeExtentChangedListener(fullTimeExtentChangedListener);
   }

   public void setIsTimeFilteringEnabled(boolean z) {
      this.mTimeAwareImpl.setIsTimeFilteringEnabled(z);
   }

   public void setTimeOffset(TimeValue timeValue) {
      this.mTimeAwareImpl.setTimeOffset(timeValue);
   }
}
