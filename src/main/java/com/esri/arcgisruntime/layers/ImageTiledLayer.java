/*
 * Bridges a native tiled image layer to Java subclasses that supply tile bytes themselves. When
 * the native side asks for a tile, onRequestRequired turns the request's key into a TileKey and
 * runs the subclass's getTile on the background executor inside a listenable future. A done
 * listener is attached to hand the outcome back, and completeTileRequest reads a finished future
 * and completes the native request with either the bytes or a converted error. Requests of any
 * other type go to the inherited dispatcher. Instances register in a static wrapper cache so a
 * native layer maps back to the Java object that created it.
 */
package com.esri.arcgisruntime.layers;

import app.callbacks.AddFeatureCompletion;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExceptionConverter;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreImageTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreTileRequest;
import com.esri.arcgisruntime.internal.jni.RequestType;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class ImageTiledLayer extends ImageAdjustmentLayer {
   /**
    * Wrappers of this abstract type come only from instances that registered themselves in the
    * constructor; if the cache ever asks this callback to build one for an unregistered native
    * layer, it throws IllegalStateException rather than inventing a subclass.
    */
   private static final InternalWrapperCache.WrapperCallback<CoreImageTiledLayer, ImageTiledLayer> WRAPPER_CALLBACK =
           new InternalWrapperCache.WrapperCallback<CoreImageTiledLayer, ImageTiledLayer>() {
              @Override
              public ImageTiledLayer create(CoreImageTiledLayer coreImageTiledLayer) {
                 throw new IllegalStateException("Unexpected call to create a wrapper for a custom ImageTiledLayer.");
              }
           };
   private static final InternalWrapperCache<CoreImageTiledLayer, ImageTiledLayer> WRAPPER_CACHE =
           new InternalWrapperCache<>(WRAPPER_CALLBACK);
   /**
    * Native requests whose tile futures have been started; the list is passed to
    * RequestUtils.trackRequest together with each request and its future.
    */
   public final List<CoreRequest> mPendingRequests;
   private final CoreImageTiledLayer mCoreImageTiledLayer;
   private TileInfo mTileInfo;
   
   /**
    * Constructor for subclasses: builds the native layer from the tiling scheme and extent, then
    * registers this wrapper so createFromInternal returns it for that native layer.
    */
   public ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
      this(createCoreLayer(tileInfo, fullExtent), true);
   }

   /**
    * The flag decides whether this instance is registered in the wrapper cache; the public
    * constructor always passes true.
    */
   public ImageTiledLayer(CoreImageTiledLayer layer, boolean z) {
      super(layer);
      this.mPendingRequests = new ArrayList();
      this.mCoreImageTiledLayer = layer;
      if (z) {
         WRAPPER_CACHE.register(this, layer);
      }
   }

   /**
    * Both arguments are checked by name before getInternal is called on them, so a null argument
    * is reported before any native handle is read.
    */
   private static CoreImageTiledLayer createCoreLayer(TileInfo tileInfo, Envelope fullExtent) {
      ArgumentChecks.requireNonNull(tileInfo, "tileInfo");
      ArgumentChecks.requireNonNull(fullExtent, "fullExtent");
      return new CoreImageTiledLayer(tileInfo.getInternal(), fullExtent.getInternal());
   }

   /**
    * get() waits until the future finishes, so this is meant for a future that is already done.
    * Any exception, including one thrown by getTile, is converted and sent with null bytes;
    * otherwise the bytes go through with a null error.
    */
   private static void completeTileRequest(
           final CallableListenableFuture<byte[]> callableListenableFuture, final CoreRequest coreRequest)
   {
      byte[] bArr = null;
      Throwable th = null;
      try {
         bArr = (byte[]) callableListenableFuture.get();
      } catch (Exception e) {
         th = ExceptionConverter.convert(e);
      }
      RequestUtils.completeRequest(coreRequest, bArr, th);
   }

   private byte[] readTile(TileKey tileKey) {
      return getTile(tileKey);
   }

   /**
    * Static bridge that lets code outside this class reach the subclass's getTile through the
    * private readTile.
    */
   public static byte[] tileBytesOf(ImageTiledLayer imageTiledLayer, TileKey tileKey) {
      return imageTiledLayer.readTile(tileKey);
   }

   /**
    * Null in gives null out; otherwise the wrapper the cache holds for that native layer.
    */
   public static ImageTiledLayer createFromInternal(CoreImageTiledLayer coreImageTiledLayer) {
      return coreImageTiledLayer != null ? WRAPPER_CACHE.getWrapper(coreImageTiledLayer) : null;
   }

   /**
    * Static access to completeTileRequest for callers holding a finished tile future and its
    * native request.
    */
   public static void deliverTileResult(CallableListenableFuture<byte[]> callableListenableFuture,
           CoreRequest coreRequest) {
      completeTileRequest(callableListenableFuture, coreRequest);
   }

   public BufferSize getBufferSize() {
      throw new UnsupportedOperationException("Not implemented");
   }

   public CoreImageTiledLayer getInternal() {
      return this.mCoreImageTiledLayer;
   }

   public NoDataTileBehavior getNoDataTileBehavior() {
      return CoreTypeConverter.toNoDataTileBehavior(this.mCoreImageTiledLayer.getNoDataTileBehavior());
   }

   /**
    * Called on a background thread by the job onRequestRequired queues; an exception it throws
    * ends that future, and completeTileRequest turns it into the request's error.
    */
   public abstract byte[] getTile(TileKey tileKey);

   /**
    * Converted from the native tiling scheme on first call and cached; a null result is not
    * cached, so the next call converts again.
    */
   public TileInfo getTileInfo() {
      if (this.mTileInfo == null) {
         this.mTileInfo = TileInfo.createFromInternal(this.mCoreImageTiledLayer.getTileInfo());
      }
      return this.mTileInfo;
   }

   public void onRequestRequired(CoreRequest coreRequest) {
      // Only tile requests are served by getTile; the cast to CoreTileRequest below relies on this
      // type check.
      if (coreRequest.getType() == RequestType.TILEREQUEST) {
         final CallableListenableFuture callableListenableFuture;
         try {
            final TileKey createFromInternal = TileKey.createFromInternal(((CoreTileRequest) coreRequest).getTileKey());
            callableListenableFuture = new CallableListenableFuture(
                    new Callable<byte[]>() {
                       @Override public byte[] call() throws Exception {
                          return ImageTiledLayer.this.getTile(createFromInternal);
                       }
                    });
            // The done listener is attached before the job is queued, so it is already in place
            // when the background thread finishes.
            callableListenableFuture.addDoneListener(new AddFeatureCompletion(callableListenableFuture,
                    coreRequest, 17));
            BackgroundExecutor.getInstance().execute(callableListenableFuture);
         } catch (Exception e) {
            // If building the key or the future, or queuing the job, fails, the native request is
            // completed at once with no data and the exception, and it is never tracked.
            coreRequest.complete((byte[]) null,
                    "",
                    -1,
                    e);
            return;
         }
         // Reached only after the job was queued successfully, linking the request to its future
         // in mPendingRequests.
         RequestUtils.trackRequest(coreRequest, callableListenableFuture, this.mPendingRequests);
      } else {
         // Any other request type goes to the shared dispatcher with an auth challenge built from
         // the request URL.
         this.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUrl(), null,
                 null));
      }
   }

   public void setBufferSize(BufferSize bufferSize) {
      throw new UnsupportedOperationException("Not implemented");
   }

   /**
    * Null is rejected before conversion; the value lives only on the native layer, and the getter
    * converts it back from there.
    */
   public void setNoDataTileBehavior(NoDataTileBehavior noDataTileBehavior) {
      ArgumentChecks.requireNonNull(noDataTileBehavior, "noDataTileBehavior");
      this.mCoreImageTiledLayer.setNoDataTileBehavior(CoreTypeConverter.toCoreNoDataTileBehavior(noDataTileBehavior));
   }

   public enum BufferSize {
      NONE, SMALL, MEDIUM, LARGE
   }

   public enum NoDataTileBehavior {
      UPSAMPLE, BLANK, SHOW, UNKNOWN
   }
}
