/*
 * Dialog that is its own lifecycle owner and exposes an OnBackPressedDispatcher; onCreate, onStart
 * and onStop push lifecycle events into a lazily built registry, and back presses are routed
 * through the dispatcher.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class h_2 extends Dialog implements LifecycleOwner, j_2 {

  public final OnBackPressedDispatcher b;

  public LifecycleRegistry a;

  @Override // androidx.lifecycle.LifecycleOwner
  public final Lifecycle getLifecycle() {
    return d();
  }

  @Override // androidx.activity.j_2
  public final OnBackPressedDispatcher o() {
    return this.b;
  }

  public h_2(Context context, int i) {
    super(context, i);
    // The dispatcher is built with a g_2 using action 0 on this dialog.
    this.b = new OnBackPressedDispatcher(new g_2(this, 0));
  }

  /**
   * Returns the registry, creating one on first use or after onStop has cleared it.
   */
  public final LifecycleRegistry d() {
    LifecycleRegistry registry = this.a;
    if (registry != null) {
      return registry;
    }
    LifecycleRegistry created = new LifecycleRegistry(this);
    this.a = created;
    return created;
  }

  public static final void b(h_2 this$0) {
    this$0.super$onBackPressed();
  }

  @Override // android.app.Dialog
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    d().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override // android.app.Dialog
  public void onStart() {
    super.onStart();
    // onStart moves the lifecycle straight to RESUMED.
    d().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override // android.app.Dialog
  public void onStop() {
    d().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    // Clearing the registry after ON_DESTROY means a later onCreate or onStart gets a new,
    // non-destroyed registry.
    this.a = null;
    super.onStop();
  }

  @Override // android.app.Dialog
  public void onBackPressed() {
    this.b.b();
  }

  // Runs the dialog's own back handling, bypassing the dispatcher.
  private void super$onBackPressed() {
    super.onBackPressed();
  }
}
