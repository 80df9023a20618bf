package callbacks;

import com.esri.arcgisruntime.internal.concurrent.j_2;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer;
import com.esri.arcgisruntime.layers.SubtypeSublayer;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class SublayerCallbacks {

  public static final j_2.a_2<CoreSubtypeSublayer, SubtypeSublayer> INSTANCE = new j_2.a_2<CoreSubtypeSublayer, SubtypeSublayer>() {
    @Override
    public SubtypeSublayer create(CoreSubtypeSublayer core) {
      return SubtypeSublayer.wrap(core);
    }
  };

  private SublayerCallbacks() {
  }
}
