/*
 * Declares a coordinator that publishes its current ViewState as a StateFlow and accepts a new
 * BottomSheetState or a reset. ViewState is an immutable value that pairs a BottomSheetState with
 * the bottom navigation visibility, the selected navigation destination id and the panel
 * visibility. Its mask constructor and copy$default fill chosen fields either from defaults or
 * from an existing instance. equals, hashCode and toString all cover the same four fields.
 */
package app.bottomsheet;

import kotlinx.coroutines.flow.StateFlow;

import app.callbacks.HashHelper;

import app.text.d1_2;

/* Компонент, обеспечивающий координацию выдвигаемой извне от нижней части экрана плашки. */
public interface BottomSheetCoordinator {

    /**
     * Exposes the current ViewState as a StateFlow, so a collector always starts from a latest
     * value rather than waiting for the next emission.
     */
    StateFlow<ViewState> getViewState();

    void reset();

    void setBottomSheetState(BottomSheetState bottomSheetState);

    /* Состояние компонента, обеспечивающего координацию выдвигаемой извне от нижней части экрана плашки. */
    final class ViewState {

        /* Состояние выдвигаемой извне от нижней части экрана плашки. */
        public final BottomSheetState bottomSheetState;
        /* Признак отображения строки навигации по приложению. */
        public final boolean isShowingBottomNavView;
        /* Идентификатор пункта строки навигации по приложению, выбранного как пункт назначения.
        * По умолчанию -1. */
        public final int currentBottomNavDestinationId;
        /**
         * Признак отображения панели выдвигаемой извне от нижней части экрана плашки.
         */
        public final boolean isShowingPanelScreen;

        public ViewState(BottomSheetState bottomSheetState, boolean isShowingBottomNavView, int currentBottomNavDestinationId, boolean isShowingPanelScreen) {
            this.bottomSheetState = bottomSheetState;
            this.isShowingBottomNavView = isShowingBottomNavView;
            this.currentBottomNavDestinationId = currentBottomNavDestinationId;
            this.isShowingPanelScreen = isShowingPanelScreen;
        }

        /* Биты маски заменяют соответствующие аргументы значениями по умолчанию. */
        public ViewState(
            BottomSheetState bottomSheetState,
            boolean isShowingBottomNavView,
            boolean isShowingPanelScreen,
            int mask
        ) {
            // A set bit replaces the argument: bit 1 gives a BottomSheetState built with mask 31,
            // and bits 2 and 8 give false. There is no destination argument here, so the id is -1
            // when bit 4 is set and 0 otherwise.
            this(
                (mask & 1) != 0 ? new BottomSheetState((int) 0, (int) 0, 31) : bottomSheetState,
                (mask & 2) != 0 ? false : isShowingBottomNavView,
                (mask & 4) != 0 ? -1 : 0,
                (mask & 8) != 0 ? false : isShowingPanelScreen
            );
        }

        public ViewState() {
            // Mask 0xf sets all four bits, so the null argument is never used. The result holds
            // the all-default BottomSheetState, both flags false and destination id -1.
            this(null, false, false, 0xf);
        }

        /* Копия состояния: поля, отмеченные битами маски, берутся из исходного объекта. */
        public static ViewState copy$default(
            ViewState viewState,
            BottomSheetState bottomSheetState,
            boolean isShowingBottomNavView,
            int mask
        ) {
            // Here a set bit keeps the source value instead. With bit 4 clear the destination id
            // becomes 0, and with bit 8 clear the panel flag becomes false, because no arguments
            // exist for them. For example, mask 0xe with a new state replaces only the state and
            // keeps the other three fields.
            if ((mask & 1) != 0) {
                bottomSheetState = viewState.bottomSheetState;
            }
            boolean showingBottomNavView = (mask & 2) != 0 ? viewState.isShowingBottomNavView : isShowingBottomNavView;
            int destinationId = (mask & 4) != 0 ? viewState.currentBottomNavDestinationId : 0;
            boolean showingPanelScreen = (mask & 8) != 0 ? viewState.isShowingPanelScreen : false;
            viewState.getClass();
            d1_2.h(bottomSheetState, "bottomSheetState");
            return new ViewState(bottomSheetState, showingBottomNavView, destinationId, showingPanelScreen);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) obj;
            return d1_2.b(this.bottomSheetState, viewState.bottomSheetState) && this.isShowingBottomNavView == viewState.isShowingBottomNavView && this.currentBottomNavDestinationId == viewState.currentBottomNavDestinationId && this.isShowingPanelScreen == viewState.isShowingPanelScreen;
        }

        @Override
        public final int hashCode() {
            // Uses exactly the four fields that equals compares, which keeps hashCode consistent
            // with equals.
            int m = HashHelper.combine(this.currentBottomNavDestinationId, ((this.bottomSheetState.hashCode() * 31) + (this.isShowingBottomNavView ? 1 : 0)) * 31, 31);
            return (this.isShowingPanelScreen ? 1 : 0) + m;
        }

        @Override
        public final String toString() {
            return "ViewState(bottomSheetState=" + this.bottomSheetState + ", isShowingBottomNavView=" + this.isShowingBottomNavView + ", currentBottomNavDestinationId=" + this.currentBottomNavDestinationId + ", isShowingPanelScreen=" + this.isShowingPanelScreen + ")";
        }
    }
}
