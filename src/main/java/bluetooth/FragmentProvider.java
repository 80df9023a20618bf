/*
 * Returns the fragment it was built with; BluetoothConnectFragment uses it as the
 * ViewModelStoreOwner for the view model lookup.
 */
package bluetooth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
  public final androidx.fragment.app.Fragment fragment;

  public FragmentProvider(androidx.fragment.app.Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return fragment;
  }
}
