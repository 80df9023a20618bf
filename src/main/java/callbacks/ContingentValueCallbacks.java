/*
 * Holds two shared callbacks that a wrapper cache can call to turn a core contingent value into
 * its public wrapper, one for coded values and one for range values. Each callback builds the
 * wrapper through its class's wrapWithoutCache factory and keeps no state, so every cache of that
 * type can share the same instance.
 */
package callbacks;

import com.esri.arcgisruntime.data.ContingentCodedValue;
import com.esri.arcgisruntime.data.ContingentRangeValue;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentCodedValue;
import com.esri.arcgisruntime.internal.jni.CoreContingentRangeValue;

/**
 * The wrapper callbacks of the contingent value caches: each makes a new, uncached wrapper of a core object.
 */
public final class ContingentValueCallbacks {

  public static final InternalWrapperCache.WrapperCallback<CoreContingentCodedValue, ContingentCodedValue> codedValueCallback =
      new InternalWrapperCache.WrapperCallback<CoreContingentCodedValue, ContingentCodedValue>() {
        @Override
        public ContingentCodedValue create(CoreContingentCodedValue core) {
          return ContingentCodedValue.wrapWithoutCache(core);
        }
      };

  public static final InternalWrapperCache.WrapperCallback<CoreContingentRangeValue, ContingentRangeValue> rangeValueCallback =
      new InternalWrapperCache.WrapperCallback<CoreContingentRangeValue, ContingentRangeValue>() {
        @Override
        public ContingentRangeValue create(CoreContingentRangeValue core) {
          return ContingentRangeValue.wrapWithoutCache(core);
        }
      };

  /**
   * The constructor is private because the class only holds static callbacks.
   */
  private ContingentValueCallbacks() {
  }
}
