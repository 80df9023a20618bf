package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

/**
 * Dispatches a result to the registered activity result listener for this request code. If no
 * listener is registered, the result is stored "pending" until a listener is registered.
 */
public final class e_2 implements Runnable {
  public final ComponentActivity$b c;
  public final int a;
  public final ResultContract.Result b;

  public e_2(ComponentActivity$b registry, int requestCode, ResultContract.Result result) {
    this.c = registry;
    this.a = requestCode;
    this.b = result;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ActivityResultRegistry activityResultRegistry = this.c;
    int i = this.a;
    Object callbackAndInput = this.b.value;
    // A request code with no mapped key means nothing is registered, so the result is dropped.
    String key = activityResultRegistry.b.get(i);
    if (key == null) {
      return;
    }
    ActivityResultRegistry.c_2 entry = activityResultRegistry.f.get(key);
    // With no live callback, the result is parked in g under the key, replacing any earlier one,
    // and the key is removed from h.
    if (entry == null || entry.a == null) {
      activityResultRegistry.h.remove(key);
      activityResultRegistry.g.put(key, callbackAndInput);
      return;
    }
    androidx.activity.result.c_2 callback = entry.a;
    // Removing the key from e consumes it, so the callback runs at most once per entry; an absent
    // key suppresses delivery.
    if (activityResultRegistry.e.remove(key)) {
      callback.c(callbackAndInput);
    }
  }
}
