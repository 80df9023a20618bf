package inputfield;

/**
 * A text field's checkable end icon (a drop-down's arrow, for one): the shared focus listener
 * records the field's focus, refreshes the icon, and unchecks it when the field loses focus.
 */
public abstract class CheckableIconDelegate {
    public boolean focused;
    public boolean dirty;

    public abstract void refreshState();

    public abstract void setChecked(boolean checked);
}
