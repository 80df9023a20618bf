/*
 * Defines the drop-point events as an Action hierarchy: a singleton DismissEvent, plus
 * PlacePointEvent and ShowLocationEvent, which each carry a Location2 that is not checked for
 * null. DropPointClickListener dispatches the first two.
 */
package app.droppoint;

import app.entity.data.Location2;

import mvi.Action;

/**
 * Events from the drop-point screen. DropPointViewModel.onAction casts every action it receives to
 * this type.
 */
public abstract class MapEvent implements Action {
    public static final class DismissEvent extends MapEvent {
        public static final DismissEvent instance = new DismissEvent();
    }
    public static final class PlacePointEvent extends MapEvent {
        public final Location2 location;

        public PlacePointEvent(Location2 location2) {
            this.location = location2;
        }
    }
    public static final class ShowLocationEvent extends MapEvent {
        public final Location2 location;

        public ShowLocationEvent(Location2 location2) {
            this.location = location2;
        }
    }
}
