/*
 * Reports a CheckableImageButton's checked state to accessibility services, both in node info and
 * in populated events.
 */
package ui.chip;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import accessibility.ViewAccessibilityDelegate;

import com.google.android.material.internal.CheckableImageButton;

import nodeinfo.NodeInfoWrapper;

public final class CheckableButtonAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final CheckableImageButton checkBox;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // Calls defaultDelegate with the raw info instead of super, then overwrites checkable and
        // checked with the button's current values.
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.setCheckable(this.checkBox.e);
        nodeInfo.setChecked(this.checkBox.isChecked());
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Set after super so the button's live state replaces whatever the base fill-in wrote.
        accessibilityEvent.setChecked(this.checkBox.isChecked());
    }
}
