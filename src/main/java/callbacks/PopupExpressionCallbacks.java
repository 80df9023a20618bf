package callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CorePopupExpression;
import com.esri.arcgisruntime.mapping.popup.PopupExpression;

/**
 * The wrapper callback of a wrapper cache: it makes a new, uncached wrapper of a core object.
 */
public final class PopupExpressionCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CorePopupExpression, PopupExpression> WRAPPER = new InternalWrapperCache.WrapperCallback<CorePopupExpression, PopupExpression>() {
    @Override
    public PopupExpression create(CorePopupExpression core) {
      return PopupExpression.wrapInternal(core);
    }
  };

  private PopupExpressionCallbacks() {
  }
}
