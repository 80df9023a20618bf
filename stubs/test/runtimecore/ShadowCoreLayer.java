/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * layer keeps the id it is given and answers it back. Without this shadow the stand-in answers
 * null whatever was set, so no layer could be found by its id (the mission layers' group). A test
 * that opens the mission map lists it in @Config(shadows = ...), with ShadowCoreGroupLayer.
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLayer")
public class ShadowCoreLayer {

  private String id;

  @Implementation
  protected String getId() {
    return id;
  }

  @Implementation
  protected void setId(String value) {
    id = value;
  }
}
