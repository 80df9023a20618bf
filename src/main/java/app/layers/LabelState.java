package app.layers;

/**
 * The label state of a layer item, kept as an int (1..3) as LayerItem holds it; the names are those
 * that DisplayFormats.getVisibilityLabel prints. INACTIVE: the layer has no labels to switch.
 */
public final class LabelState {
    public static final int INACTIVE = 1;
    public static final int VISIBLE = 2;
    public static final int HIDDEN = 3;

    private LabelState() {
    }
}
