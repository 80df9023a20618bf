package callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolylineSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPolylineSymbol;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class PolylineCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol> wrapperCallback = new InternalWrapperCache.WrapperCallback<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol>() {
    @Override
    public MultilayerPolylineSymbol create(CoreMultilayerPolylineSymbol core) {
      return MultilayerPolylineSymbol.wrapInternal(core);
    }
  };

  private PolylineCallbacks() {
  }
}
