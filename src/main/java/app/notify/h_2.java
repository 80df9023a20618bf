package app.notify;

import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

/**
 * Bundle helpers the callers reach under this name; each forwards to BundleCompat.
 */
public final class h_2 {

  private h_2() {
  }

  public static void b(Bundle bundle, String key, IBinder binder) {
    BundleCompat.putBinder(bundle, key, binder);
  }
}
