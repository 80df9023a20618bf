/*
 * The three inputs that MeasureViewModel.dispatch accepts: a new sketch geometry to measure, a
 * change of units, and a reset. Each subclass only carries data, and dispatch decides what to do
 * with it.
 */
package measure;

import com.esri.arcgisruntime.geometry.Geometry;

import mvi.Action;

import org.jetbrains.annotations.NotNull;

public abstract class MeasureAction implements Action {

    public static final class GeometryAction extends MeasureAction {
        @NotNull
        public final Geometry geometry;

        public GeometryAction(@NotNull Geometry geometry) {
            this.geometry = geometry;
        }
    }

    public static final class UnitsAction extends MeasureAction {
        @NotNull
        public final MeasureViewModel.MeasureState.MeasureType measureType;

        public UnitsAction(@NotNull MeasureViewModel.MeasureState.MeasureType measureType) {
            this.measureType = measureType;
        }
    }

    public static final class ResetAction extends MeasureAction {
        /**
         * Shared singleton. dispatch recognises a reset only by equality with this instance, so a
         * separately constructed ResetAction would match no branch and be ignored.
         */
        public static final MeasureAction.ResetAction INSTANCE = new ResetAction();
    }
}
