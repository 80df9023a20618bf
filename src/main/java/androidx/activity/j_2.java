/*
 * Lifecycle owner that also supplies an OnBackPressedDispatcher through o().
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface j_2 extends LifecycleOwner {
  OnBackPressedDispatcher o();
}
