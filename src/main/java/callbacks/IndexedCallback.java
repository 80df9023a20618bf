package callbacks;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.portal.Portal;

/**
 * A task run once its owner has loaded: kind 17 passes a request of the portal's core on to the portal.
 */
public final class IndexedCallback implements Runnable {

  private final Object mOwner;
  private final Object mValue;
  private final int mKind;

  public IndexedCallback(Object owner, Object value, int kind) {
    mOwner = owner;
    mValue = value;
    mKind = kind;
  }

  @Override
  public void run() {
    switch (mKind) {
      case 17:
        Portal.forwardRequestFor((Portal) mOwner, (CoreRequest) mValue);
        break;
      default:
        throw new IllegalStateException("No task of kind " + mKind);
    }
  }
}
