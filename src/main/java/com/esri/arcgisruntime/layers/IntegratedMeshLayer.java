/*
 * Wraps a native integrated mesh layer created from a portal item or a URI, and keeps a credential
 * and request configuration on the Java side. Each network request the native layer raises is
 * handed to the inherited dispatcher with this layer itself as the second argument. Wrappers built
 * by the cache for native layers that have none skip registration and read their portal item from
 * the native layer.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreIntegratedMeshLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

public final class IntegratedMeshLayer extends Layer implements RemoteResource {
   /**
    * Builds a wrapper for a native layer the cache does not know; it passes false so the
    * constructor does not register again, and a null item so the item is read from the native
    * layer.
    */
   private static final InternalWrapperCache
           .WrapperCallback<CoreIntegratedMeshLayer, IntegratedMeshLayer> WRAPPER_CALLBACK = new
           InternalWrapperCache.WrapperCallback<CoreIntegratedMeshLayer, IntegratedMeshLayer>() {
              @Override
              public IntegratedMeshLayer createWrapper(CoreIntegratedMeshLayer coreIntegratedMeshLayer) {
                 return new IntegratedMeshLayer(coreIntegratedMeshLayer, (PortalItem) null, false);
              }
           };
   private static final InternalWrapperCache<CoreIntegratedMeshLayer, IntegratedMeshLayer> WRAPPER_CACHE =
           new InternalWrapperCache<>(
                   WRAPPER_CALLBACK);
   private final CoreIntegratedMeshLayer mCoreIntegratedMeshLayer;
   /**
    * Held only in Java fields; nothing in this class passes them to the native layer, and they are
    * read back only through their getters.
    */
   private Credential mCredential;
   private RequestConfiguration mRequestConfiguration;

   /**
    * With a null portal item, the item is converted from the native layer; otherwise the given
    * item is kept as is. The flag controls registration in the wrapper cache.
    */
   private IntegratedMeshLayer(CoreIntegratedMeshLayer layer, PortalItem portalItem, boolean z) {
      super(layer);
      this.mCoreIntegratedMeshLayer = layer;
      this.mItem = portalItem == null ? CoreTypeConverter.toItem(this.mCoreIntegratedMeshLayer.getItem()) : portalItem;
      if (z) {
         WRAPPER_CACHE.register(this, this.mCoreIntegratedMeshLayer);
      }
   }

   public IntegratedMeshLayer(PortalItem portalItem) {
      this(createCoreLayerFromItem(portalItem), portalItem, true);
   }

   public IntegratedMeshLayer(String str) {
      this(createCoreLayerFromUri(str), null, true);
   }

   /**
    * The item is checked by name before its native handle is read.
    */
   private static CoreIntegratedMeshLayer createCoreLayerFromItem(PortalItem portalItem) {
      ArgumentChecks.requireNonNull(portalItem, "portalItem");
      return new CoreIntegratedMeshLayer(portalItem.getInternal());
   }

   /**
    * An empty URI is rejected before the native layer is created.
    */
   private static CoreIntegratedMeshLayer createCoreLayerFromUri(String str) {
      ArgumentChecks.requireNonEmpty(str, "uri");
      return new CoreIntegratedMeshLayer(str);
   }

   /**
    * Null in gives null out; otherwise the cache's wrapper for that native layer, which the cache
    * may build through the callback above.
    */
   public static IntegratedMeshLayer createFromInternal(CoreIntegratedMeshLayer coreIntegratedMeshLayer) {
      return coreIntegratedMeshLayer != null ? WRAPPER_CACHE.getWrapper(coreIntegratedMeshLayer) : null;
   }

   public double getAltitudeOffset() {
      return this.mCoreIntegratedMeshLayer.getAltitudeOffset();
   }

   public Credential getCredential() {
      return this.mCredential;
   }

   public CoreIntegratedMeshLayer getInternal() {
      return this.mCoreIntegratedMeshLayer;
   }

   public RequestConfiguration getRequestConfiguration() {
      return this.mRequestConfiguration;
   }

   public String getUri() {
      return this.mCoreIntegratedMeshLayer.getUri();
   }

   /**
    * Unlike the other layers here, the layer itself is passed to the dispatcher rather than a
    * fresh AuthChallengeInfo.
    */
   public void onRequestRequired(CoreRequest coreRequest) {
      this.mRequestHandler.submit(coreRequest, this);
   }

   /**
    * Read and written straight on the native layer, so no Java copy can fall out of step.
    */
   public void setAltitudeOffset(double d) {
      this.mCoreIntegratedMeshLayer.setAltitudeOffset(d);
   }

   public void setCredential(Credential credential) {
      this.mCredential = credential;
   }

   public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
      this.mRequestConfiguration = requestConfiguration;
   }
}
