package callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer;
import com.esri.arcgisruntime.layers.SubtypeSublayer;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class SublayerCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CoreSubtypeSublayer, SubtypeSublayer> INSTANCE = new InternalWrapperCache.WrapperCallback<CoreSubtypeSublayer, SubtypeSublayer>() {
    @Override
    public SubtypeSublayer create(CoreSubtypeSublayer core) {
      return SubtypeSublayer.wrap(core);
    }
  };

  private SublayerCallbacks() {
  }
}
