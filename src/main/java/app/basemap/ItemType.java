/*
 * Action type whose TypeState variant carries a MapState; the constructor hands it to d1_2.h under
 * the name "type" before storing it.
 */
package app.basemap;

import mvi.Action;

import app.mission.MapState;

import app.text.d1_2;

public abstract class ItemType implements Action {

    public static final class TypeState extends ItemType {
        public final MapState type;

        public TypeState(MapState type) {
            super();
            d1_2.h(type, "type");
            this.type = type;
        }

    }
}
