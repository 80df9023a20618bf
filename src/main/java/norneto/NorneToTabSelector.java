/*
 * Handles a bottom navigation item selection by looking up the item id in the view's sheet
 * destinations; ids without a destination are ignored. For a known destination it clears the back
 * stack unless the start screen is showing, then navigates with the mission id taken from the
 * view's arguments. After a successful navigation it emits the holder's current ViewState again on
 * the default dispatcher.
 */
package norneto;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Bundle;

import app.bottomsheet.BottomSheetCoordinator.ViewState;

import com.esri.responder.screen.map.norneTo.NorneToContainerView;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import navigation.Destinations;

public final class NorneToTabSelector extends Lambda implements Function1 {

    public final NorneToContainerView mapView;
    public final MutableStateFlow<ViewState> stateFlow;
    public final Ref.ObjectRef<ViewState> stateHolder;

    public NorneToTabSelector(NorneToContainerView view,
                          MutableStateFlow<ViewState> stateFlow,
                          Ref.ObjectRef<ViewState> stateHolder) {
        super(1);
        this.mapView = view;
        this.stateFlow = stateFlow;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object value) {
        // Casting to Number and then calling intValue accepts any boxed numeric id.
        int itemId = ((Number) value).intValue();

        Destinations destination = mapView.sheetDestinations.get(itemId);
        if (destination == null) {
            return Unit.INSTANCE;
        }

        MutableStateFlow<ViewState> flow = this.stateFlow;
        Ref.ObjectRef<ViewState> holder = this.stateHolder;

        if (mapView.navigator.getCurrentScreen() != mapView.emptyStartScreen) {
            mapView.clearBackStack();
        }

        Bundle navArgs = new Bundle();
        Bundle bundle = mapView.getArguments();
        // missionId stays null when the view has no arguments; the key is still put into navArgs.
        String missionId = (bundle != null)
                ? androidx.compose.ui.platform.s_2.o(bundle, Destinations.ArgumentKeys.MISSION_ID)
                : null;
        navArgs.putString("missionId", missionId);

        boolean success = mapView.navigate(destination, navArgs);
        // A failed navigate publishes nothing here.
        if (success) {
            AppDispatchers dispatchers = AppDispatchers.INSTANCE;
            CoroutineExtensionsKt.emitWithContext(flow,
                    holder.element,
                    AppDispatchers.defaultDispatcher);
        }
        return Unit.INSTANCE;
    }
}
