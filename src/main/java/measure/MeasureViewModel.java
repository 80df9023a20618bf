/*
 * Holds the measurement shown on the measure screen and recomputes it whenever dispatch receives a
 * sketch geometry, a unit choice or a reset. The latest geometry is kept in a field, so a unit
 * change can re-measure it without a new sketch. measure turns a polyline into a geodesic length
 * or a polygon into a geodesic area in the chosen units, rounded and formatted for the default
 * locale. Each new state replaces the state field and is then passed to stateFlow on the main
 * dispatcher, and getState exposes that flow read-only.
 */
package measure;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import app.startup.StartupException;
import kotlin.jvm.internal.Intrinsics;

import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;

import mvi.MviViewModel;

import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.MathUtilKt;

public final class MeasureViewModel extends ViewModel implements MviViewModel<MeasureViewModel.MeasureState, MeasureAction> {

    /**
     * Latest state; dispatch builds every new state from this field and then hands it to
     * stateFlow.
     */
    @NotNull
    public MeasureState state;

    /**
     * Default-locale formatter limited to two fraction digits. For example, 1234.5678 would print
     * as 1,234.57 in an English locale.
     */
    @NotNull
    public final NumberFormat numberFormat;

    /**
     * Last geometry received. It is null before any sketch and after a reset, and in that case a
     * unit change only switches units and keeps the shown value.
     */
    @Nullable
    public Geometry geometry;

    /**
     * Seeded with the initial state so that collectors get a value at once.
     */
    @NotNull
    public final MutableStateFlow<MeasureState> stateFlow;

    public MeasureViewModel() {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(2);
        this.numberFormat = numberFormat;
        this.state = new MeasureState();
        this.stateFlow = StateFlowKt.MutableStateFlow(state);
    }

    @Override
    public final void dispatch(MeasureAction action) {
        MeasureState newState;
        Geometry geometry;

        MeasureAction measureAction = action;
        Intrinsics.checkNotNullParameter(measureAction, "action");
        if (Intrinsics.areEqual(measureAction, MeasureAction.ResetAction.INSTANCE)) {
            geometry = null;
            this.geometry = geometry;
            // Flag 1 keeps the current units and replaces the value with "0.0".
            newState = MeasureState.copy(this.state, null, "0.0", 1);
        } else if (measureAction instanceof MeasureAction.GeometryAction) {
            geometry = ((MeasureAction.GeometryAction) measureAction).geometry;
            this.geometry = geometry;
            // Measured against the current state, so the units already selected decide how the new
            // geometry is reported.
            newState = measure(this.state, geometry);
        } else if (measureAction instanceof MeasureAction.UnitsAction) {
            MeasureState.MeasureType measureType = ((MeasureAction.UnitsAction) measureAction).measureType;
            Geometry geometry2 = this.geometry;
            // Flag 2 keeps the old value and swaps in the new units.
            newState = MeasureState.copy(this.state, measureType, null, 2);
            // Re-measure the last geometry in the new units.
            newState = geometry2 != null ? measure(newState, geometry2) : newState;
        } else {
            // Any other action type leaves the state alone and emits nothing.
            return;
        }
        // The field is updated before emitting, so a dispatch made while collectors run already
        // builds on this state.
        this.state = newState;
        MutableStateFlow<MeasureState> stateFlow = this.stateFlow;
        AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
        CoroutineExtensionsKt.emitWithContext(stateFlow, newState, AppDispatchers.mainDispatcher);
    }

    @Override
    @NotNull
    public final StateFlow<MeasureState> getState() {
        return this.stateFlow;
    }

    @NotNull
    public final MeasureState measure(@NotNull MeasureState state, @NotNull Geometry geometry) {
        double roundedValue;
        String measurementText;
        if (geometry instanceof Polyline) {
            MeasureState.MeasureType measureType = state.measureType;
            // Feet is the fallback when the current type is not linear, for example when area
            // units are still selected and a polyline arrives.
            LinearUnitId linearUnitId = LinearUnitId.FEET;
            if (measureType instanceof MeasureState.MeasureType.LinearMeasureType) {
                switch (((MeasureState.MeasureType.LinearMeasureType) measureType).units) {
                    case FEET:
                        linearUnitId = LinearUnitId.FEET;
                        break;
                    case YARDS:
                        linearUnitId = LinearUnitId.YARDS;
                        break;
                    case MILES:
                        linearUnitId = LinearUnitId.MILES;
                        break;
                    case METERS:
                        linearUnitId = LinearUnitId.METERS;
                        break;
                    case KILOMETERS:
                        linearUnitId = LinearUnitId.KILOMETERS;
                        break;
                    case NAUTICAL_MILES:
                        linearUnitId = LinearUnitId.NAUTICAL_MILES;
                        break;
                    default:
                        // Reached only by an enum constant that has no case above.
                        throw new StartupException();
                }
            }

            // The geometry is simplified, measured along geodesic curves and passed through
            // roundTo with 2; numberFormat then prints at most two fraction digits.
            roundedValue = MathUtilKt.roundTo(GeometryEngine.lengthGeodetic(GeometryEngine.simplify(geometry), new LinearUnit(linearUnitId), GeodeticCurveType.GEODESIC), 2);
            measurementText = numberFormat.format(roundedValue);
        } else if (geometry instanceof Polygon) {
            MeasureState.MeasureType measureType2 = state.measureType;
            // Square feet is the fallback when the current type is not an area type.
            AreaUnitId areaUnitId = AreaUnitId.SQUARE_FEET;

            if (measureType2 instanceof MeasureState.MeasureType.AreaMeasureType) {
                switch (((MeasureState.MeasureType.AreaMeasureType) measureType2).units) {
                    case SQUARE_FEET:
                        areaUnitId = AreaUnitId.SQUARE_FEET;
                        break;
                    case SQUARE_YARDS:
                        areaUnitId = AreaUnitId.SQUARE_YARDS;
                        break;
                    case SQUARE_MILES:
                        areaUnitId = AreaUnitId.SQUARE_MILES;
                        break;
                    case ACRES:
                        areaUnitId = AreaUnitId.ACRES;
                        break;
                    case SQUARE_METERS:
                        areaUnitId = AreaUnitId.SQUARE_METERS;
                        break;
                    case SQUARE_KILOMETERS:
                        areaUnitId = AreaUnitId.SQUARE_KILOMETERS;
                        break;
                    case HECTARES:
                        areaUnitId = AreaUnitId.HECTARES;
                        break;
                    default:
                        throw new StartupException();
                }
            }

            // Area follows the same simplify, geodesic and roundTo steps as length.
            roundedValue = MathUtilKt.roundTo(GeometryEngine.areaGeodetic(GeometryEngine.simplify(geometry), new AreaUnit(areaUnitId), GeodeticCurveType.GEODESIC), 2);
            measurementText = numberFormat.format(roundedValue);
        } else {
            // Geometries that are neither polylines nor polygons are not measured, and this text
            // is shown in place of a number.
            measurementText = "Unknown Geometry Type!";
        }

        Intrinsics.checkNotNullExpressionValue(measurementText, "measurementText");
        // Flag 1 keeps the units of the passed state, not of this.state. This is why the
        // UnitsAction path in dispatch measures in the newly chosen units.
        return MeasureState.copy(state, null, measurementText, 1);
    }

    /**
     * Selected units paired with the display text. equals and hashCode use both fields, so
     * StateFlow skips a state that equals the current one.
     */
    public final static class MeasureState implements MviViewModel.State {

        @NotNull
        public final MeasureViewModel.MeasureState.MeasureType measureType;

        @NotNull
        public final String measurementValue;

        public MeasureState() {
            // Starts in feet with "0.0" shown.
            this(new MeasureType.LinearMeasureType(MeasureType.LinearUnit2.FEET), "0.0");
        }

        public MeasureState(@NotNull MeasureViewModel.MeasureState.MeasureType measureType, @NotNull String measurementValue) {
            this.measureType = measureType;
            this.measurementValue = measurementValue;
        }

        // Bit 1 of flag keeps the current measure type, bit 2 keeps the current value.
        public static MeasureViewModel.MeasureState copy(MeasureState viewState, MeasureType measureType, String measurementValue, int flag) {
            if ((flag & 1) != 0) {
                measureType = viewState.measureType;
            }

            if ((flag & 2) != 0) {
                measurementValue = viewState.measurementValue;
            }

            // When a field's bit is not set, a null argument for that field fails here. copy(s,
            // null, "0.0", 1) is valid, but copy(s, null, "0.0", 0) throws.
            Intrinsics.checkNotNullParameter(measureType, "measureType");
            Intrinsics.checkNotNullParameter(measurementValue, "measurementValue");
            return new MeasureState(measureType, measurementValue);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof MeasureState)) {
                return false;
            }

            MeasureState viewState = (MeasureState) other;
            return Intrinsics.areEqual(this.measureType, viewState.measureType) && Intrinsics.areEqual(this.measurementValue, viewState.measurementValue);
        }

        @Override
        public final int hashCode() {
            return this.measurementValue.hashCode() + (this.measureType.hashCode() * 31);
        }

        @NotNull
        public final String toString() {
            return "ViewState(measureType=" + measureType + ", measurementValue=" + measurementValue + ")";
        }

        /**
         * The user's unit choice, either linear or area. measure falls back to feet or square feet
         * when this kind does not match the geometry.
         */
        public static abstract class MeasureType {

            public static final class AreaMeasureType extends MeasureViewModel.MeasureState.MeasureType {

                @NotNull
                public final MeasureViewModel.MeasureState.MeasureType.AreaUnit2 units;

                public AreaMeasureType(@NotNull AreaUnit2 areaUnit2) {
                    Intrinsics.checkNotNullParameter(areaUnit2, "units");
                    this.units = areaUnit2;
                }
            }

            /**
             * Each constant maps to the AreaUnitId of the same name in measure.
             */
            public enum AreaUnit2 {
                SQUARE_FEET, SQUARE_YARDS, SQUARE_MILES, ACRES, SQUARE_METERS, SQUARE_KILOMETERS, HECTARES
            }

            public static final class LinearMeasureType extends MeasureViewModel.MeasureState.MeasureType {

                @NotNull
                public final MeasureViewModel.MeasureState.MeasureType.LinearUnit2 units;

                public LinearMeasureType(@NotNull LinearUnit2 linearUnit2) {
                    Intrinsics.checkNotNullParameter(linearUnit2, "units");
                    this.units = linearUnit2;
                }
            }

            /**
             * Each constant maps to the LinearUnitId of the same name in measure.
             */
            public enum LinearUnit2 {
                FEET, YARDS, MILES, METERS, KILOMETERS, NAUTICAL_MILES
            }
        }
    }
}
