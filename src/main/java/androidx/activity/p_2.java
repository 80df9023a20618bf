/*
 * Singleton function that reads a view's back-pressed-dispatcher-owner tag and returns it only
 * when it is a j_2, otherwise null.
 */
package androidx.activity;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class p_2 extends Lambda implements Function1 {
  public static final p_2 b = new p_2();

  public p_2() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    View it = (View) o;
    Object tag = it.getTag(com.esri.responder.elevenone.R.id.view_tree_on_back_pressed_dispatcher_owner);
    if (tag instanceof j_2) {
      return (j_2) tag;
    }
    return null;
  }
}
