package callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;
import com.esri.arcgisruntime.mapping.floor.FloorLevel;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class FloorLevelCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CoreFloorLevel, FloorLevel> FLOOR_LEVEL_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreFloorLevel, FloorLevel>() {
    @Override
    public FloorLevel create(CoreFloorLevel core) {
      return FloorLevel.wrap(core);
    }
  };

  private FloorLevelCallbacks() {
  }
}
