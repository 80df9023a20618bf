package androidx.activity;

import androidx.compose.ui.platform.b2_2;

import layout.ConfigurationSetter;

import runtime.ComposerState;
import runtime.NodeUpdate;
import runtime.NodeUpdater;

public final class k_2 {
  /**
   * Sets the content on parent and marks it reusable. The returned update wraps activeState, not
   * parent.
   */
  public static NodeUpdate a(ComposerState parent, b2_2 owner, ConfigurationSetter content, ComposerState activeState) {
    NodeUpdater.set(parent, owner, content);
    parent.enableReuse();
    return new NodeUpdate(activeState);
  }
}
