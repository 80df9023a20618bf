/*
 * Map load state: Loaded carries a Basemap, and Empty is a singleton used when there is none.
 */
package app.mission;

import com.esri.arcgisruntime.mapping.Basemap;

public abstract class MapState {

    public static final class Loaded extends MapState {
        public final Basemap basemap;

        public Loaded(Basemap basemap) {
            this.basemap = basemap;
        }
    }

    public static final class Empty extends MapState {
        public static final Empty instance = new Empty();
    }
}
