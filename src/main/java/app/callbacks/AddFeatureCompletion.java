package app.callbacks;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.security.CredentialChangedNotifier;
import com.esri.arcgisruntime.security.Credential.CredentialChangedEvent;

import java.util.concurrent.ExecutionException;

/**
 * Work run when an SDK operation is done, selected by kind: after features were added (13: an
 * iterable of features, 14: one feature) their cached attributes are dropped so that they are read
 * again from the core; 16 hands a credential change to its notifier on the main thread; 17
 * completes a tile request with the bytes or the error of the tile future.
 */
public final class AddFeatureCompletion implements Runnable {

  private final Object mFirst;
  private final Object mSecond;
  private final int mKind;

  public AddFeatureCompletion(Object first, Object second, int kind) {
    mFirst = first;
    mSecond = second;
    mKind = kind;
  }

  @Override
  public void run() {
    switch (mKind) {
      case 13:
        for (Feature feature : (Iterable<Feature>) mSecond) {
          feature.clearAttributeMap();
        }
        return;
      case 14:
        ((Feature) mSecond).clearAttributeMap();
        return;
      case 16:
        CredentialChangedNotifier.dispatchCredentialChanged((CredentialChangedNotifier) mFirst,
            (CredentialChangedEvent) mSecond);
        return;
      default:
        completeTileRequest((CallableListenableFuture<byte[]>) mFirst, (CoreRequest) mSecond);
    }
  }

  private static void completeTileRequest(CallableListenableFuture<byte[]> future, CoreRequest coreRequest) {
    try {
      RequestUtils.completeRequest(coreRequest, future.get(), null);
    } catch (ExecutionException e) {
      RequestUtils.completeRequest(coreRequest, null, e.getCause());
    } catch (Exception e) {
      RequestUtils.completeRequest(coreRequest, null, e);
    }
  }
}
