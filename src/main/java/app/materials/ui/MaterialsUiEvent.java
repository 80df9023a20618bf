/*
 * User-interface events for the materials screen, each an mvi Action that a view dispatches;
 * SnackbarDismissCallback, for one, dispatches ItemRemoved once a removal is kept.
 */
package app.materials.ui;

import app.mission.model.Material;

import kotlin.jvm.internal.Intrinsics;

import mvi.Action;

public abstract class MaterialsUiEvent implements Action {
    /**
     * Events that carry no data, ClearAll and Refresh, are shared through a single INSTANCE rather
     * than constructed each time.
     */
    public static final class ClearAll extends MaterialsUiEvent {
        public static final ClearAll INSTANCE = new ClearAll();
    }

    public static final class ItemMoved extends MaterialsUiEvent {
        public Material item;

        public ItemMoved(Material item) {
            // Every item-carrying event rejects a null material at construction with a
            // NullPointerException, so item is non-null once built.
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    public static final class ItemChanged extends MaterialsUiEvent {
        public Material item;

        public ItemChanged(Material item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    public static final class Refresh extends MaterialsUiEvent {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class ItemRemoved extends MaterialsUiEvent {
        public Material item;

        public ItemRemoved(Material item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    public static final class ItemAdded extends MaterialsUiEvent {
        public Material item;

        public ItemAdded(Material item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    /**
     * NoOp has no INSTANCE, so each use creates a new object.
     */
    public static final class NoOp extends MaterialsUiEvent {
    }
}
