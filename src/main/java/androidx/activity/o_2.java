/*
 * Singleton function that maps a view to its parent when that parent is itself a View; a null
 * parent or a non-View parent gives null.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class o_2 extends Lambda implements Function1 {
  public static final o_2 b = new o_2();

  public o_2() {
    super(1);
  }

  @Override
  public final Object invoke(Object o1) {
    View it = (View) o1;
    ViewParent viewParent = it.getParent();
    if (viewParent instanceof View) {
      return (View) viewParent;
    }
    return null;
  }
}
