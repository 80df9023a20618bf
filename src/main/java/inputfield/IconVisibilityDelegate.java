package inputfield;

/**
 * A text field's end icon that shows only while the field calls for it (the clear-text icon, for
 * one). The shared focus listener re-checks it whenever the field's focus changes.
 */
public abstract class IconVisibilityDelegate {
    public abstract boolean shouldShowIcon();

    public abstract void updateIconVisibility(boolean visible);
}
