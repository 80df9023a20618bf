/*
 * Reacts to the sheet's expanded flag by adjusting the map screen's chrome. When the sheet is
 * expanded, it hides the ACTION floating button and clears the back stack outside MEASURE. In
 * every case it shows or hides the bottom navigation bar, judged from the flag and the current
 * destination.
 */
package norneto;

import app.bottomsheet.FragmentScreenNavigator;

import com.esri.responder.architecture.coordinator.impl.FloatingButtonController;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import app.attachments.ViewUtilsKt;

public final class NavigationBarVisibilityLambda extends Lambda implements Function1 {

    public final NorneToContainerView mapView;

    public NavigationBarVisibilityLambda(NorneToContainerView view) {
        super(1);
        this.mapView = view;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing means a null value throws NullPointerException.
        boolean isSheetExpanded = (Boolean) value;

        FragmentScreenNavigator navigator = mapView.navigator;
        // The current screen is read once, before clearBackStack, so the visibility test below
        // uses the screen that was current when the flag arrived. For example, an expanded sheet
        // on a non-tab screen clears the stack and still shows the bar. A collapsed sheet on a
        // screen that is neither the start screen nor a tab hides the bar.
        Destinations current = navigator.getCurrentScreen();

        if (isSheetExpanded) {
            FloatingButtonController coordinator = mapView.getMapViewModel().coordinator;
            if (coordinator != null) {
                coordinator.hide(FloatingButtonController.ButtonType.ACTION);
            }
            // The measure screen rests collapsed: it keeps its back stack and the bar stays hidden.
            if (current != Destinations.MEASURE) {
                mapView.clearBackStack();
            }
        }

        // The bar shows for an expanded sheet outside MEASURE, on the empty start screen, or on
        // any tab destination.
        boolean shouldShowBottomNav = (isSheetExpanded && current != Destinations.MEASURE) ||
                current == mapView.emptyStartScreen ||
                mapView.sheetDestinations.values().contains(current);

        BottomNavigationView bottomNav = (BottomNavigationView) mapView.findCachedViewById(R.id.mission_map_bottomNavigationView);
        ViewUtilsKt.setViewVisible(bottomNav, shouldShowBottomNav);

        return Unit.INSTANCE;
    }
}
