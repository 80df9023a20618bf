/*
 * Adapts one native request callback to many receiver types. Each instance pairs a target object
 * with an integer kind, and when a request is required, onRequestRequired casts the target to the
 * type that kind selects and passes the request to that type's static handler. The kind and the
 * target's type must agree, or the cast throws ClassCastException only when a request arrives, not
 * at construction.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geotriggers.GeotriggersInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.mapping.view.ViewRequester;
import com.esri.arcgisruntime.internal.symbology.PictureFillSymbolLayerImpl;
import com.esri.arcgisruntime.internal.symbology.PictureMarkerSymbolImpl;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisHandler;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisResultHandler;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.GeoModel;
import com.esri.arcgisruntime.mapping.Surface;
import com.esri.arcgisruntime.mapping.floor.FloorManager;
import com.esri.arcgisruntime.ogc.wfs.WfsService;
import com.esri.arcgisruntime.ogc.wmts.WmtsService;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.raster.Raster;
import com.esri.arcgisruntime.symbology.SymbolStyle;
import com.esri.arcgisruntime.tasks.geodatabase.GeodatabaseSyncTask;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatures;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncTask;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea;

/**
 * Forwards a required request to the static handler of the target's type, selected by kind.
 */
public final class RequestForwarder implements RequestRequiredListener {
  /**
   * Chooses the handler. It is final, so an instance always routes to the same handler.
   */
  public final int kind;
  /**
   * Passed as the first argument to the chosen static handler. A null target survives the cast, so
   * the handler receives null.
   */
  public final Object target;

  public RequestForwarder(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onRequestRequired(CoreRequest arg0) {
    // Each case returns, so exactly one handler runs per request. For example, kind 7 casts the
    // target to Layer and calls Layer.onRequestRequired with the same request.
    switch (this.kind) {
      case 0: Geodatabase.onRequestRequired((Geodatabase) this.target, arg0); return;
      case 1: GeotriggersInfo.onRequestRequired((GeotriggersInfo) this.target, arg0); return;
      case 2: ViewRequester.onRequestRequired((ViewRequester) this.target, arg0); return;
      case 3: PictureFillSymbolLayerImpl.onRequestRequired((PictureFillSymbolLayerImpl) this.target, arg0); return;
      case 4: PictureMarkerSymbolImpl.onRequestRequired((PictureMarkerSymbolImpl) this.target, arg0); return;
      case 5: NetworkAnalysisHandler.onRequestRequired((NetworkAnalysisHandler) this.target, arg0); return;
      case 6: NetworkAnalysisResultHandler.onRequestRequired((NetworkAnalysisResultHandler) this.target, arg0); return;
      case 7: Layer.onRequestRequired((Layer) this.target, arg0); return;
      case 8: GeoModel.onRequestRequired((GeoModel) this.target, arg0); return;
      case 9: Surface.onRequestRequired((Surface) this.target, arg0); return;
      case 10: FloorManager.onRequestRequired((FloorManager) this.target, arg0); return;
      case 11: WfsService.onRequestRequired((WfsService) this.target, arg0); return;
      case 12: WmtsService.onRequestRequired((WmtsService) this.target, arg0); return;
      case 13: Portal.onRequestRequired((Portal) this.target, arg0); return;
      case 14: Raster.onRequestRequired((Raster) this.target, arg0); return;
      case 15: SymbolStyle.onRequestRequired((SymbolStyle) this.target, arg0); return;
      case 16: GeodatabaseSyncTask.onRequestRequired((GeodatabaseSyncTask) this.target, arg0); return;
      // Cases 17 and 18 call handlers named handleRequest and dispatchRequest instead of
      // onRequestRequired, with the same argument order.
      case 17: GeoprocessingFeatures.handleRequest((GeoprocessingFeatures) this.target, arg0); return;
      case 18: OfflineMapSyncTask.dispatchRequest((OfflineMapSyncTask) this.target, arg0); return;
    }
    // Reached for any kind outside 0 to 18, such as 19 or -1, so targets created with those kinds
    // must be PreplannedMapArea instances.
    PreplannedMapArea.handleRequest((PreplannedMapArea) this.target, arg0);
  }
}
