/*
 * Routes each core request to the object that owns it: the listener stores a numeric kind and a
 * target object, and onRequestRequired switches on kind, casts target to the matching class and
 * calls that class's static handler with the request. Both fields are set once in the constructor,
 * so a given dispatcher always sends requests down the same branch. ArcadeEvaluator builds one
 * with kind 0 and itself and passes it to its LoadableInner, which makes each of the evaluator's
 * requests go back through the evaluator's own RequestHandler.
 */
package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.data.ContingentValuesDefinition;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.ServiceGeodatabase;
import com.esri.arcgisruntime.internal.symbology.SymbologyRequester;
import com.esri.arcgisruntime.internal.symbology.SymbologyResourceRequester;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisRequester;
import com.esri.arcgisruntime.layers.ArcGISSublayer;
import com.esri.arcgisruntime.layers.OgcFeatureService;
import com.esri.arcgisruntime.mapping.ElevationSource;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.ogc.wms.WmsService;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalUser;
import com.esri.arcgisruntime.symbology.ModelSceneSymbol;
import com.esri.arcgisruntime.symbology.SymbolStyleSearchResult;
import com.esri.arcgisruntime.tasks.geocode.LocatorTask;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingDataFile;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingTask;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapTask;
import com.esri.arcgisruntime.tasks.tilecache.ExportTileCacheTask;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesTask;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

/**
 * Forwards a required core request to the owner selected by {@code kind}.
 */
public final class RequestDispatcher
    implements com.esri.arcgisruntime.internal.jni.RequestRequiredListener {
  
  /**
   * Selects the branch in onRequestRequired; values 0 to 22 each name one owner class, and any
   * other value falls through to the default branch.
   */
  public final int kind;
  /**
   * Passed to the selected handler after a cast, so its runtime type must match the class that
   * kind picks; for example, kind 0 with anything other than an ArcadeEvaluator makes the cast
   * throw ClassCastException.
   */
  public final Object target;
  
  /**
   * Stores both arguments as given with no null or range check, so a wrong pairing only shows up
   * when a request arrives.
   */
  public RequestDispatcher(final Object object, final int requestKind) {
    kind = requestKind;
    target = object;
  }

  @Override
  public final void onRequestRequired(final com.esri.arcgisruntime.internal.jni.CoreRequest coreRequest) {
    // Each case casts, forwards and breaks, so exactly one handler runs for each request.
    switch (kind) {
      case 0:
        // Goes to ArcadeEvaluator.dispatchRequest, which submits the request to that evaluator's
        // RequestHandler with an AuthChallengeInfo built from the request URI.
        ArcadeEvaluator.dispatchRequest((ArcadeEvaluator) target, coreRequest);
        break;
      case 1:
        ContingentValuesDefinition.forwardRequest((ContingentValuesDefinition) target, coreRequest);
        break;
      case 2:
        FeatureTable.dispatchTableRequest((FeatureTable) target, coreRequest);
        break;
      case 3:
        ServiceGeodatabase.handleRequest((ServiceGeodatabase) target, coreRequest);
        break;
      case 4:
        SymbologyRequester.handleRequest((SymbologyRequester) target, coreRequest);
        break;
      case 5:
        SymbologyResourceRequester.handleRequest((SymbologyResourceRequester) target, coreRequest);
        break;
      case 6:
        NetworkAnalysisRequester.handleRequest((NetworkAnalysisRequester) target, coreRequest);
        break;
      case 7:
        ArcGISSublayer.handleRequest((ArcGISSublayer) target, coreRequest);
        break;
      case 8:
        OgcFeatureService.forwardRequest((OgcFeatureService) target, coreRequest);
        break;
      case 9:
        ElevationSource.dispatchRequest((ElevationSource) target, coreRequest);
        break;
      case 10:
        KmlDataset.forwardRequest((KmlDataset) target, coreRequest);
        break;
      case 11:
        WmsService.handleRequest((WmsService) target, coreRequest);
        break;
      case 12:
        PortalGroup.trackGroupRequest((PortalGroup) target, coreRequest);
        break;
      case 13:
        PortalItem.handleLoadRequest((PortalItem) target, coreRequest);
        break;
      case 14:
        PortalUser.trackRequest((PortalUser) target, coreRequest);
        break;
      case 15:
        ModelSceneSymbol.submitRequestFor((ModelSceneSymbol) target, coreRequest);
        break;
      case 16:
        SymbolStyleSearchResult.dispatchRequest((SymbolStyleSearchResult) target, coreRequest);
        break;
      case 17:
        LocatorTask.handleRequest((LocatorTask) target, coreRequest);
        break;
      case 18:
        GeoprocessingDataFile.handleRequest((GeoprocessingDataFile) target, coreRequest);
        break;
      case 19:
        GeoprocessingTask.handleRequest((GeoprocessingTask) target, coreRequest);
        break;
      case 20:
        OfflineMapTask.dispatchRequest((OfflineMapTask) target, coreRequest);
        break;
      case 21:
        ExportTileCacheTask.handleRequest((ExportTileCacheTask) target, coreRequest);
        break;
      case 22:
        ExportVectorTilesTask.onCoreRequest((ExportVectorTilesTask) target, coreRequest);
        break;
      // Takes every kind not listed above, such as 23 or -1, so UtilityNetwork receives them all
      // and target must then be a UtilityNetwork for the cast to succeed.
      default:
        UtilityNetwork.handleRequest((UtilityNetwork) target, coreRequest);
        break;
    }
  }
}
