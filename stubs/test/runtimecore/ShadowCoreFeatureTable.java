/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): updating a
 * feature of a table is a task that is done at once. The stand-in keeps no local copy of a
 * table's features, so there is nothing to write; a service feature table's features carry their
 * own new attachments until applyEdits (ShadowCoreServiceFeatureTable, which extends this shadow).
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreFeatureTable")
public class ShadowCoreFeatureTable {

  @Implementation
  protected CoreTask updateFeature(CoreFeature feature) {
    return new ShadowCoreServiceFeatureTable.Task(() -> new ShadowCoreServiceFeatureTable.Element(null, null));
  }
}
