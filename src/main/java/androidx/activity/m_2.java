package androidx.activity;

import runtime.ComposerState;

public final class m_2 {
  /**
   * The order must stay fixed: two groups, then the node, then two groups.
   */
  public static void a(ComposerState state) {
    state.endGroup();
    state.endGroup();
    state.endNode();
    state.endGroup();
    state.endGroup();
  }
}
