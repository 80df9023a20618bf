/*
 * Three actions on one layer item: toggle visibility, label and select. Each constructor passes
 * its LayerItem, named "item", to y0.d1_2.h before storing it in a final field.
 */
package app.layers2;

import mvi.Action;
import app.layers.LayerItem;

/**
 * Declares no members of its own, and each nested subclass carries exactly one LayerItem.
 */
public abstract class ItemAction implements Action {

    public static final class ToggleVisibility extends ItemAction {
        public final LayerItem item;

        public ToggleVisibility(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

    public static final class Label extends ItemAction {
        public final LayerItem item;

        public Label(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

    public static final class Select extends ItemAction {
        public final LayerItem item;

        public Select(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

}
