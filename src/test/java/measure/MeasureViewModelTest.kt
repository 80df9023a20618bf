/*
 * Checks how the measure view model turns a sketched geometry and a chosen unit into its display
 * text. Actions go in through dispatch, and the resulting state is read after idling the main
 * looper, where the new state is produced. The model keeps the last geometry and measures it again
 * on each unit change until a reset drops it. A reset keeps the chosen unit. The geometries are
 * built on the shadowed geometry core configured below.
 */
package measure

import android.os.Looper
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.PolylineBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import measure.MeasureViewModel.MeasureState.MeasureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreGeometries

// The native geometry core's stand-in keeps the built points and measures them on a sphere.
@Config(shadows = [ShadowCoreGeometries.PolylineBuilder::class, ShadowCoreGeometries.PolygonBuilder::class,
    ShadowCoreGeometries.MultipartBuilder::class, ShadowCoreGeometries.GeometryBuilder::class, ShadowCoreGeometries.Geometry::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreGeometries.LinearUnit::class, ShadowCoreGeometries.AreaUnit::class])
@RunWith(RobolectricTestRunner::class)
class MeasureViewModelTest {
    // Two legs of 0.01 degree at the equator (2,223.9 m), and the square they start (123.64 ha).
    private val corners = listOf(0.0 to 0.0, 0.01 to 0.0, 0.01 to 0.01, 0.0 to 0.01)
    /**
     * The first three corners give two legs, east then north, each 0.01 degree.
     */
    private val line: Geometry = PolylineBuilder(null as SpatialReference?).apply { corners.take(3).forEach { addPoint(it.first, it.second) } }.toGeometry()
    /**
     * All four corners; the polygon encloses the square those legs start.
     */
    private val square: Geometry = PolygonBuilder(null as SpatialReference?).apply { corners.forEach { addPoint(it.first, it.second) } }.toGeometry()

    /**
     * State changes are only visible after the main looper has run, so each read idles it first.
     */
    private fun MeasureViewModel.emitted(): MeasureViewModel.MeasureState {
        shadowOf(Looper.getMainLooper()).idle()
        return getState().value
    }

    @Test
    fun aUnitChangeWithNothingSketchedKeepsTheTextAndAResetKeepsTheUnit() {
        val model = MeasureViewModel()
        // A fresh model shows "0.0" in feet.
        assertEquals("0.0", model.getState().value.measurementValue)
        assertEquals(MeasureType.LinearUnit2.FEET, (model.getState().value.measureType as MeasureType.LinearMeasureType).units)

        // A unit change with no sketch still emits a new state, but has nothing to measure.
        model.dispatch(MeasureAction.UnitsAction(MeasureType.AreaMeasureType(MeasureType.AreaUnit2.HECTARES)))
        val area = model.emitted()
        assertEquals(MeasureType.AreaUnit2.HECTARES, (area.measureType as MeasureType.AreaMeasureType).units)
        assertEquals("0.0", area.measurementValue)

        model.dispatch(MeasureAction.ResetAction.INSTANCE)
        val reset = model.emitted()
        // assertSame proves the reset keeps the very same unit object, not just an equal one.
        assertSame(area.measureType, reset.measureType)
        assertEquals("0.0", reset.measurementValue)
    }

    @Test
    fun aPointIsNoLineNorAreaAndIsNotMeasuredAgainAfterAReset() {
        val model = MeasureViewModel()
        model.dispatch(MeasureAction.GeometryAction(Point(-117.19, 34.05)))
        // A point has neither length nor area, so the model shows this text instead of a number.
        assertEquals("Unknown Geometry Type!", model.emitted().measurementValue)

        // The unit change measures the stored sketch again; after a reset there is none.
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.METERS)))
        // The stored point is measured again under the new unit and gives the same text.
        assertEquals("Unknown Geometry Type!", model.emitted().measurementValue)
        model.dispatch(MeasureAction.ResetAction.INSTANCE)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.MILES)))
        // With the sketch dropped, a unit change falls back to "0.0".
        assertEquals("0.0", model.emitted().measurementValue)
    }

    @Test
    fun aLineIsMeasuredInTheChosenLengthUnitAndMeasuredAgainWhenTheUnitChanges() {
        val model = MeasureViewModel()
        model.dispatch(MeasureAction.GeometryAction(line))
        // Feet is the default: 2,223.9 m × 3.2808 ft/m ≈ 7,296.27, grouped with commas and rounded
        // to two decimals.
        assertEquals("7,296.27", model.emitted().measurementValue)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.METERS)))
        assertEquals("2,223.9", model.emitted().measurementValue)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.NAUTICAL_MILES)))
        // 2,223.9 m / 1,852 m ≈ 1.2008, shown as "1.2".
        assertEquals("1.2", model.emitted().measurementValue)
    }

    @Test
    fun anAreaIsMeasuredInItsAreaUnitAndInSquareFeetUnderALengthUnit() {
        val model = MeasureViewModel()
        // The unit is chosen before the sketch, so the first measurement is already in hectares.
        model.dispatch(MeasureAction.UnitsAction(MeasureType.AreaMeasureType(MeasureType.AreaUnit2.HECTARES)))
        model.dispatch(MeasureAction.GeometryAction(square))
        assertEquals("123.64", model.emitted().measurementValue)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.AreaMeasureType(MeasureType.AreaUnit2.ACRES)))
        // 123.64 ha × 2.4711 ac/ha ≈ 305.53.
        assertEquals("305.53", model.emitted().measurementValue)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.METERS)))
        // A length unit on an area gives square feet, whatever the length unit: about 1,236,435 m²
        // × 10.764 ft²/m² ≈ 13,308,871.
        assertEquals("13,308,871.06", model.emitted().measurementValue)
    }
}
