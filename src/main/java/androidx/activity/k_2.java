/*
 * Calls n2_2.a with the parent, owner and content, enables reusing on the parent, then returns
 * n2_2.b of the active state cast to SkippableUpdater.
 */
package androidx.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.jvm.functions.Function2;


public final class k_2 {
  public static SkippableUpdater a(Composer parent, ViewConfiguration owner, Function2 content, Composer activeState) {
    d1.n2_2.a(parent, owner, content);
    parent.enableReusing();
    return (SkippableUpdater) d1.n2_2.b(activeState);
  }
}
