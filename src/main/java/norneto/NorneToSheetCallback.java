/*
 * Watches the bottom sheet's drags and state changes and keeps the rest of the screen in step.
 * While the user drags, onSlide remembers the last offset. When the sheet starts settling, it
 * snaps to expanded, half-expanded or collapsed, judged from that offset and the panel state
 * stored in the shared holder. onStateChanged records every raw state in sheetInfo, ends the drag
 * on the three resting states, and reports those states as copied BottomSheetState values through
 * the callback, except half-expanded in landscape.
 */
package norneto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bottomsheet.BottomSheetCoordinator.ViewState;
import app.bottomsheet.BottomSheetState;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import app.attachments.ViewUtilsKt;

public final class NorneToSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior<ConstraintLayout> sheetBehavior;
    public final Ref.ObjectRef<ViewState> stateHolder;
    public final NorneToContainerView mapView;
    public final Ref.IntRef sheetInfo;
    public final Function1<BottomSheetState, Unit> onStateChanged;

    /**
     * Set only while dragging and cleared only when collapsed, half-expanded or expanded is
     * reported, so a settle that follows no drag is left to the behavior.
     */
    public boolean isDragging;
    public Float lastSlideOffset;

    public NorneToSheetCallback(BottomSheetBehavior<ConstraintLayout> behavior,
                            Ref.ObjectRef<ViewState> holder,
                            NorneToContainerView view,
                            Ref.IntRef sheetInfo,
                            Function1<? super BottomSheetState, Unit> onStateChanged) {
        super();
        this.sheetBehavior = behavior;
        this.stateHolder = holder;
        this.mapView = view;
        this.sheetInfo = sheetInfo;
        this.onStateChanged = (Function1<BottomSheetState, Unit>) onStateChanged;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        int currentState = sheetBehavior.getState();
        if (currentState == BottomSheetBehavior.STATE_DRAGGING) {
            isDragging = true;
            lastSlideOffset = slideOffset;
        }
        // Only react to a settle that follows a user drag
        if (!isDragging) return;
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_SETTLING) return;

        // The offset used is the last one seen while dragging, not the settling offset passed in
        // now.
        Float offset = lastSlideOffset;
        if(offset == null) return;
        NorneToContainerView mapView2 = mapView;
        BottomSheetBehavior<ConstraintLayout> behavior = sheetBehavior;
        // The stored panel state decides which thresholds apply. In portrait half-expanded, a last
        // offset above 0.41 expands, one below 0.39 collapses and one in between does nothing; for
        // example, a drag ending at 0.45 expands.
        int panelState = stateHolder.element.bottomSheetState.getPanelState();
        if (panelState != BottomSheetBehavior.STATE_EXPANDED) {
            if (panelState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                return;
            }
            if (!mapView2.isLandscape && offset > 0.41) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            if (mapView2.isLandscape || !(offset < 0.39)) {
                return;
            }
        } else if (!mapView2.isLandscape && (offset < 0.99 || offset < 0.39)) {
            behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            return;
        } else if (!mapView2.isLandscape || !(offset < 0.5)) {
            return;
        }
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Written for every state, including dragging and settling, before the switch filters
        // them.
        sheetInfo.element = newState;
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                isDragging = false;
                BottomSheetState updatedState = BottomSheetState.copy$default(
                        stateHolder.element.bottomSheetState,
                        newState,
                        sheetBehavior.getPeekHeight(),
                        28
                );
                onStateChanged.invoke(updatedState);
                BottomNavigationView bottomNav = (BottomNavigationView) mapView.findCachedViewById(R.id.mission_map_bottomNavigationView);
                // Reaching collapsed always brings back the bottom navigation bar.
                ViewUtilsKt.setViewVisible(bottomNav, true);
                break;

            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                isDragging = false;
                // Landscape has no half-expanded resting state: the sheet is pushed to expanded
                // and the half-expanded state is never reported.
                if (mapView.isLandscape) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                onStateChanged.invoke(BottomSheetState.copy$default(
                        stateHolder.element.bottomSheetState, newState, sheetBehavior.getPeekHeight(), 28
                ));
                break;

            case BottomSheetBehavior.STATE_EXPANDED:
                isDragging = false;
                onStateChanged.invoke(BottomSheetState.copy$default(
                        stateHolder.element.bottomSheetState,
                        newState,
                        sheetBehavior.getPeekHeight(),
                        28
                ));
                break;

            default:
                break;
        }
    }
}
