package callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreClassBreak;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class ClassBreakCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CoreClassBreak, ClassBreaksRenderer.ClassBreak> CLASS_BREAK_WRAPPER = new InternalWrapperCache.WrapperCallback<CoreClassBreak, ClassBreaksRenderer.ClassBreak>() {
    @Override
    public ClassBreaksRenderer.ClassBreak create(CoreClassBreak core) {
      return ClassBreaksRenderer.ClassBreak.wrapInternal(core);
    }
  };

  private ClassBreakCallbacks() {
  }
}
