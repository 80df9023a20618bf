package app.layers2;

import app.action.Action;
import app.layers.LayerItem;

/**
 * Actions on a single LayerItem. Each subclass stores its item in a final field set once at
 * construction.
 */
public abstract class ItemAction implements Action {

    public static final class Show extends ItemAction {
        public final LayerItem item;

        public Show(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

    public static final class Hide extends ItemAction {
        public final LayerItem item;

        public Hide(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

    public static final class Toggle extends ItemAction {
        public final LayerItem item;

        public Toggle(LayerItem item) {
            y0.d1_2.h(item, "item");
            this.item = item;
        }
    }

}
