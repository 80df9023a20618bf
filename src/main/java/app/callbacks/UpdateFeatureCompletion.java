package app.callbacks;

import com.esri.arcgisruntime.data.Feature;

/**
 * Run when features were updated: their cached attributes are dropped so that they are read again
 * from the core (13: one feature, 14: an iterable of features).
 */
public final class UpdateFeatureCompletion implements Runnable {

  private final Object mFeatures;
  private final int mKind;

  public UpdateFeatureCompletion(Object future, Object features, int kind) {
    mFeatures = features;
    mKind = kind;
  }

  @Override
  public void run() {
    if (mKind == 13) {
      ((Feature) mFeatures).clearAttributeMap();
    } else {
      for (Feature feature : (Iterable<Feature>) mFeatures) {
        feature.clearAttributeMap();
      }
    }
  }
}
