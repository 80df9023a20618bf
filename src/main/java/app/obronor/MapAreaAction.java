/*
 * mvi Action messages about map entries: two carry an online MapType, five an OfflineMapArea, and
 * three carry nothing. Each constructor that takes a payload rejects null through Kotlin's
 * parameter check, so a receiver can read the field without testing it.
 */
package app.obronor;

import mvi.Action;
import app.entity.data.MapType;
import app.mission.model.OfflineMapArea;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapAreaAction implements Action {
    /**
     * Singleton with a private constructor, so receivers can match it by identity against
     * INSTANCE.
     */
    public static final class Reset extends MapAreaAction {
        public static final Reset INSTANCE = new Reset();
        private Reset() { }
    }

    public static final class ItemUpdated extends MapAreaAction {
        public final MapType.Online item;

        /**
         * The check below fails with an exception on null, before the field is set.
         */
        public ItemUpdated(MapType.Online item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    /**
     * Unlike Reset and Clear this is no singleton: it has a public default constructor, so two
     * instances are distinct objects and equals falls back to identity.
     */
    public static final class Empty extends MapAreaAction {
    }

    public static final class ItemRemoved extends MapAreaAction {
        public final MapType.Online item;

        public ItemRemoved(MapType.Online item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    public static final class MapAreaUpdated extends MapAreaAction {
        public final OfflineMapArea mapArea;

        /**
         * The parameter is named item but stored as mapArea; the null-check message still says
         * item.
         */
        public MapAreaUpdated(OfflineMapArea item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.mapArea = item;
        }
    }

    public static final class MapAreaRemoved extends MapAreaAction {
        public final OfflineMapArea mapArea;

        public MapAreaRemoved(OfflineMapArea item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.mapArea = item;
        }
    }

    public static final class MapAreaAdded extends MapAreaAction {
        public final OfflineMapArea mapArea;

        public MapAreaAdded(OfflineMapArea item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.mapArea = item;
        }
    }

    public static final class MapAreaChanged extends MapAreaAction {
        public final OfflineMapArea mapArea;

        public MapAreaChanged(OfflineMapArea item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.mapArea = item;
        }
    }

    /**
     * Same shape as the other area messages; only the class tells a tap apart from an add, change
     * or removal.
     */
    public static final class MapAreaTapped extends MapAreaAction {
        public final OfflineMapArea mapArea;

        public MapAreaTapped(OfflineMapArea item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.mapArea = item;
        }
    }

    /**
     * Singleton like Reset, matched by identity against INSTANCE.
     */
    public static final class Clear extends MapAreaAction {
        public static final Clear INSTANCE = new Clear();
        private Clear() { }
    }
}
