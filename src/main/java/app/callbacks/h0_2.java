package app.callbacks;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.navigation.TrackingStatus;

/**
 * The wrapper callback of the tracking status cache: a new, uncached wrapper of a core status.
 */
public final class h0_2 {

  public static final InternalWrapperCache.WrapperCallback<CoreTrackingStatus, TrackingStatus> t =
      new InternalWrapperCache.WrapperCallback<CoreTrackingStatus, TrackingStatus>() {
        @Override
        public TrackingStatus create(CoreTrackingStatus core) {
          return TrackingStatus.b(core);
        }
      };

  private h0_2() {
  }
}
