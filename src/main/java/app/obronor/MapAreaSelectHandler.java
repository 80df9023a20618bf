/*
 * Stateless one-argument callback, shared through INSTANCE, that opens the MAP_AREAS destination
 * for a tapped OfflineMapArea by putting its missionId in a Bundle and navigating through the
 * static MainCoordinator instance.
 */
package app.obronor;

import android.os.Bundle;

import app.mission.model.OfflineMapArea;
import kotlin.jvm.internal.Intrinsics;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import navigation.Destinations;
import kotlin.jvm.internal.Lambda;

public final class MapAreaSelectHandler extends Lambda implements Function1 {
    public static final MapAreaSelectHandler INSTANCE = new MapAreaSelectHandler();

    public MapAreaSelectHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        OfflineMapArea mapArea = (OfflineMapArea) o;
        Intrinsics.checkNotNullParameter(mapArea, "mapArea");
        // The static instance is read on every call; if it is null, navigate throws
        // NullPointerException.
        MainCoordinator instance = MainCoordinator.instance;
        navigation.Navigator.Destination maps_into_full_screen = Destinations.MAP_AREAS;
        Bundle bundle = new Bundle();
        // Uses the area's missionId, not its own id, under the same "missionId" key
        // MissionSelectHandler uses; a null missionId is stored as null.
        bundle.putString("missionId", mapArea.missionId);
        instance.navigate(maps_into_full_screen, bundle);
        return Unit.INSTANCE;
    }
}
