package callbacks;

import com.esri.arcgisruntime.internal.concurrent.j_2;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;
import com.esri.arcgisruntime.mapping.floor.FloorLevel;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class FloorLevelCallbacks {

  public static final j_2.a_2<CoreFloorLevel, FloorLevel> FLOOR_LEVEL_CALLBACK = new j_2.a_2<CoreFloorLevel, FloorLevel>() {
    @Override
    public FloorLevel create(CoreFloorLevel core) {
      return FloorLevel.wrap(core);
    }
  };

  private FloorLevelCallbacks() {
  }
}
