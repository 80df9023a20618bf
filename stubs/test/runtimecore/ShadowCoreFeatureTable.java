/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): updating a
 * feature of a table is a task that is done at once. The stand-in keeps no local copy of a
 * table's features, so there is nothing to write; a service feature table's features carry their
 * own new attachments until applyEdits (ShadowCoreServiceFeatureTable, which extends this shadow).
 * A feature that a table creates holds the attributes and the geometry that it is made with (its
 * service JSON, see ShadowCoreServiceFeatureTable.Dictionary); adding features is a task done at once
 * that keeps them on the table until a service feature table's applyEdits sends them.
 * A table that is loaded is noted: from then on a service feature table keeps its request mode.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreFeatureTable")
public class ShadowCoreFeatureTable {

  /** Handles of the tables that were loaded. */
  static final Set<Long> LOADED = ConcurrentHashMap.newKeySet();

  @RealObject private CoreFeatureTable coreTable;
  /** The features added to this table since the last applyEdits. */
  final List<ShadowCoreServiceFeatureTable.Feature> added = new CopyOnWriteArrayList<>();

  @Implementation
  protected static void nativeLoad(long handle) {
    LOADED.add(handle);
  }

  @Implementation
  protected CoreTask updateFeature(CoreFeature feature) {
    return new ShadowCoreServiceFeatureTable.Task(() -> new ShadowCoreServiceFeatureTable.Element(null, null));
  }

  @Implementation
  protected CoreFeature createFeatureWithAttributes(CoreDictionary attributes, CoreGeometry geometry) {
    JsonObject json = new JsonObject();
    json.add("attributes", ((ShadowCoreServiceFeatureTable.Dictionary) Shadow.extract(attributes)).entries);
    if (geometry != null) {
      json.add("geometry", JsonParser.parseString(geometry.toJson()));
    }
    return new ShadowCoreServiceFeatureTable.Feature(ShadowCoreServiceFeatureTable.URLS.get(coreTable.getHandle()), -1, json);
  }

  @Implementation
  protected CoreTask addFeatures(CoreVector features) {
    for (CoreElement feature : ((ShadowCoreServiceFeatureTable.Vector) Shadow.extract(features)).elements) {
      added.add((ShadowCoreServiceFeatureTable.Feature) feature.getFeature());
    }
    return new ShadowCoreServiceFeatureTable.Task(() -> new ShadowCoreServiceFeatureTable.Element(null, null));
  }
}
