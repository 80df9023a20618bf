/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a web map's
 * feature layers and identify on them. Loading a map made from a portal item (ShadowCoreGeoModel
 * reads the item's data, ShadowCorePortalItem.data, and hands it to WebMap) adds a feature layer
 * for each operational layer that names a service URL: named by its title, visible, shown in the
 * legend, with a plain simple renderer (the engine draws nothing here). Identify on the map's layers (ShadowCoreGeoView hands the call here,
 * with the map that the view was set to) asks each such visible layer's feature service for its
 * features (query, every field) and answers those whose point lies within the tolerance (in
 * pixels) of the tap, placed on the screen as ShadowCoreMapView places a point, up to the maximum
 * count; a found feature carries its typed attributes and its geometry, and lists and fetches its
 * attachments from the service (ShadowCoreServiceFeatureTable). Maps that no test lists WebMap for
 * get no such layers, and their identify answers no results. A test lists WebMap, ShadowCoreOfflineMapTask.Portal,
 * ShadowCoreServiceFeatureTable and ShadowCoreGeometries' Geometry and Point.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreFeatureLayer;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.esri.arcgisruntime.internal.jni.CoreIdentifyLayerResult;
import com.esri.arcgisruntime.internal.jni.CoreLayerContent;
import com.esri.arcgisruntime.internal.jni.CoreMap;
import com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.GroupLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.symbology.SimpleRenderer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.Request;
import org.robolectric.annotation.Implements;

public final class ShadowCoreFeatureLayers {

  /** A map made from a portal item adds, when it loads, a feature layer for each operational layer that its item's data names. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMap")
  public static class WebMap extends ShadowCoreMap {
    @Override
    void addLayers(CoreGeoModel model, JsonObject data) {
      if (!data.has("operationalLayers")) {
        return;
      }
      ArcGISMap map = ArcGISMap.createFromInternal((CoreMap) model);
      for (JsonElement entry : data.getAsJsonArray("operationalLayers")) {
        JsonObject layer = entry.getAsJsonObject();
        if (layer.has("url")) {
          String url = layer.get("url").getAsString();
          FeatureLayer featureLayer = new FeatureLayer(new Layer(layer.has("title") ? layer.get("title").getAsString() : url, url,
              new CoreServiceFeatureTable(url)), null, true);
          featureLayer.setRenderer(new SimpleRenderer());
          map.getOperationalLayers().add(featureLayer);
        }
      }
    }
  }

  /** A web map's feature layer: it keeps its name and visibility, shows in the legend, has no sublayers, and its table is its service's. */
  static final class Layer extends CoreFeatureLayer {
    private final String name;
    private final String url;
    private final CoreFeatureTable table;
    private volatile boolean visible = true;

    Layer(String name, String url, CoreFeatureTable table) {
      this.name = name;
      this.url = url;
      this.table = table;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public boolean isVisible() {
      return visible;
    }

    @Override
    public void setVisible(boolean value) {
      visible = value;
    }

    @Override
    public boolean getShowInLegend() {
      return true;
    }

    @Override
    public CoreFeatureTable getFeatureTable() {
      return table;
    }

    @Override
    public CoreVector getSubLayerContents() {
      return vector(Collections.emptyList());
    }
  }

  /** The features of the map's visible web map layers at the screen point, as a task (one result a layer with hits). */
  static CoreTask identify(CoreMap coreMap, double[] screenPoint, double tolerance, int maxResults) {
    return new ShadowCoreServiceFeatureTable.Task(() -> {
      List<CoreElement> results = new ArrayList<>();
      ArcGISMap map = coreMap == null ? null : ArcGISMap.createFromInternal(coreMap);
      List<com.esri.arcgisruntime.layers.Layer> layers = new ArrayList<>(map == null ? Collections.emptyList() : map.getOperationalLayers());
      for (int i = 0; i < layers.size(); i++) {
        if (layers.get(i) instanceof GroupLayer) {
          layers.addAll(((GroupLayer) layers.get(i)).getLayers());
        } else if (layers.get(i) instanceof FeatureLayer && ((FeatureLayer) layers.get(i)).getInternal() instanceof Layer) {
          Layer layer = (Layer) ((FeatureLayer) layers.get(i)).getInternal();
          List<CoreElement> hits = layer.visible ? hits(layer, screenPoint, tolerance, maxResults) : Collections.emptyList();
          if (!hits.isEmpty()) {
            results.add(new ShadowCoreServiceFeatureTable.Element(ElementType.IDENTIFYLAYERRESULT, new Result(layer, hits)));
          }
        }
      }
      return new ShadowCoreServiceFeatureTable.Element(ElementType.VECTOR, vector(results));
    });
  }

  private static List<CoreElement> hits(Layer layer, double[] screenPoint, double tolerance, int maxResults) {
    JsonObject answer = ShadowCoreServiceFeatureTable.send(new Request.Builder().url(HttpUrl.get(layer.url + "/query").newBuilder()
        .addQueryParameter("where", "").addQueryParameter("outFields", "*").addQueryParameter("f", "json").build()));
    String idField = answer.has("objectIdFieldName") ? answer.get("objectIdFieldName").getAsString() : "objectid";
    List<CoreElement> hits = new ArrayList<>();
    for (JsonElement entry : answer.getAsJsonArray("features")) {
      JsonObject feature = entry.getAsJsonObject();
      JsonObject geometry = feature.getAsJsonObject("geometry");
      if (geometry == null || !geometry.has("x") || (maxResults > 0 && hits.size() >= maxResults)) {
        continue;
      }
      double x = geometry.get("x").getAsDouble() / ShadowCoreMapView.DEGREES_PER_PIXEL;
      double y = -geometry.get("y").getAsDouble() / ShadowCoreMapView.DEGREES_PER_PIXEL;
      if (Math.abs(screenPoint[0] - x) <= tolerance && Math.abs(screenPoint[1] - y) <= tolerance) {
        hits.add(new ShadowCoreServiceFeatureTable.Element(ElementType.FEATURE, new ShadowCoreServiceFeatureTable.Feature(layer.url,
            feature.getAsJsonObject("attributes").get(idField).getAsLong(), feature)));
      }
    }
    return hits;
  }

  private static CoreVector vector(List<CoreElement> elements) {
    return new CoreVector(ElementType.NONE) {
      @Override
      public long getSize() {
        return elements.size();
      }

      @Override
      public CoreElement at(long index) {
        return elements.get((int) index);
      }
    };
  }

  /** One layer's identify result: its features, no popups, no sublayer results. */
  static final class Result extends CoreIdentifyLayerResult {
    private final CoreLayerContent layer;
    private final List<CoreElement> features;

    Result(CoreLayerContent layer, List<CoreElement> features) {
      this.layer = layer;
      this.features = features;
    }

    @Override
    public CoreLayerContent getLayerContent() {
      return layer;
    }

    @Override
    public CoreVector getGeoElements() {
      return vector(features);
    }

    @Override
    public CoreVector getPopups() {
      return vector(Collections.emptyList());
    }

    @Override
    public CoreVector getSublayerResults() {
      return vector(Collections.emptyList());
    }

    @Override
    public com.esri.arcgisruntime.internal.jni.CoreError getError() {
      return null;
    }
  }
}
