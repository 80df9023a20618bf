/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): updating a
 * feature of a table is a task that is done at once. The stand-in keeps no local copy of a
 * table's features, so there is nothing to write; a service feature table's features carry their
 * own new attachments until applyEdits (ShadowCoreServiceFeatureTable, which extends this shadow).
 * A table that is loaded is noted: from then on a service feature table keeps its request mode.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreFeatureTable")
public class ShadowCoreFeatureTable {

  /** Handles of the tables that were loaded. */
  static final Set<Long> LOADED = ConcurrentHashMap.newKeySet();

  @Implementation
  protected static void nativeLoad(long handle) {
    LOADED.add(handle);
  }

  @Implementation
  protected CoreTask updateFeature(CoreFeature feature) {
    return new ShadowCoreServiceFeatureTable.Task(() -> new ShadowCoreServiceFeatureTable.Element(null, null));
  }
}
