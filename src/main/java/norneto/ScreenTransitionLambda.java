/*
 * Builds the Fragment for a destination. Any screen other than the view's empty start screen is
 * resolved from Koin as a Fragment qualified by the screen's name, with its argument bundle handed
 * over through PanelArgumentsProvider. The empty start screen gets a bare Fragment instead. Before
 * that, the map returns to its idle state: the selection is cleared, the touch listener is
 * installed, the floating buttons are refreshed and the bottom bar is shown.
 */
package norneto;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.esri.responder.architecture.coordinator.impl.FloatingButtonController;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.map.MapViewWrapper;

import app.mission.map.NorneToItemsView;
import app.mission.map.ShareEvent;

import navigation.Destinations;

import app.attachments.ViewUtilsKt;


public final class ScreenTransitionLambda extends Lambda implements Function2 {

    public final NorneToContainerView mapView;

    public ScreenTransitionLambda(NorneToContainerView view) {
        super(2);
        this.mapView = view;
    }

    @Override
    public final Object invoke(Object screenValue, Object bundleValue) {
        Destinations screen = (Destinations) screenValue;
        Bundle bundle = (Bundle) bundleValue;
        if (screen != mapView.emptyStartScreen) {
            // A null bundle is replaced by an empty one, so a panel screen always has arguments to
            // receive.
            Bundle navArgs = bundle == null ? new Bundle() : bundle;
            androidx.compose.ui.platform.s_2.s(navArgs, Destinations.ArgumentKeys.IS_PANEL_SCREEN, "true");
            // Koin definitions are looked up by the enum constant's name, so each panel screen
            // needs a Fragment definition named exactly like its Destinations constant, or the get
            // call throws.
            Qualifier fragmentClass = QualifierKt.named(screen.name());
            return (Fragment) ComponentCallbackExtKt.getKoin(mapView).get(Reflection.getOrCreateKotlinClass(Fragment.class),
                    fragmentClass, new PanelArgumentsProvider(navArgs));
        }

        // Each map collaborator is optional on the view model and is skipped when it is not yet
        // set.
        NorneToItemsView locationTracker = mapView.getMapViewModel().locationTracker;
        if (locationTracker != null) {
            locationTracker.select(ShareEvent.EmptyShareEvent.INSTANCE);
        }

        MapViewWrapper locationController = mapView.getMapViewModel().locationController;
        if (locationController != null) {
            locationController.installTouchListener();
        }

        FloatingButtonController coordinator = mapView.getMapViewModel().coordinator;
        if (coordinator != null) {
            coordinator.refresh();
        }

        BottomNavigationView bottomNav = (BottomNavigationView) mapView.findCachedViewById(R.id.mission_map_bottomNavigationView);
        ViewUtilsKt.setViewVisible(bottomNav, true);
        return new Fragment();
    }
}
