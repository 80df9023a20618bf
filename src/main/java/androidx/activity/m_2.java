/*
 * Closes four replaceable groups and one node in this order, so the matching starts must have been
 * opened earlier.
 */
package androidx.activity;

import androidx.compose.runtime.Composer;

public final class m_2 {
  public static void a(Composer state) {
    state.endReplaceableGroup();
    state.endReplaceableGroup();
    state.endNode();
    state.endReplaceableGroup();
    state.endReplaceableGroup();
  }
}
