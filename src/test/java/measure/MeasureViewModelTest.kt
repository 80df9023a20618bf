package measure

import android.os.Looper
import com.esri.arcgisruntime.geometry.Point
import measure.MeasureViewModel.MeasureState.MeasureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeasureViewModelTest {
    private fun MeasureViewModel.emitted(): MeasureViewModel.MeasureState {
        shadowOf(Looper.getMainLooper()).idle()
        return getState().value
    }

    @Test
    fun aUnitChangeWithNothingSketchedKeepsTheTextAndAResetKeepsTheUnit() {
        val model = MeasureViewModel()
        assertEquals("0.0", model.getState().value.measurementValue)
        assertEquals(MeasureType.LinearUnit2.FEET, (model.getState().value.measureType as MeasureType.LinearMeasureType).units)

        model.dispatch(MeasureAction.UnitsAction(MeasureType.AreaMeasureType(MeasureType.AreaUnit2.HECTARES)))
        val area = model.emitted()
        assertEquals(MeasureType.AreaUnit2.HECTARES, (area.measureType as MeasureType.AreaMeasureType).units)
        assertEquals("0.0", area.measurementValue)

        model.dispatch(MeasureAction.ResetAction.INSTANCE)
        val reset = model.emitted()
        assertSame(area.measureType, reset.measureType)
        assertEquals("0.0", reset.measurementValue)
    }

    @Test
    fun aPointIsNoLineNorAreaAndIsNotMeasuredAgainAfterAReset() {
        val model = MeasureViewModel()
        model.dispatch(MeasureAction.GeometryAction(Point(-117.19, 34.05)))
        assertEquals("Unknown Geometry Type!", model.emitted().measurementValue)

        // The unit change measures the stored sketch again; after a reset there is none.
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.METERS)))
        assertEquals("Unknown Geometry Type!", model.emitted().measurementValue)
        model.dispatch(MeasureAction.ResetAction.INSTANCE)
        model.dispatch(MeasureAction.UnitsAction(MeasureType.LinearMeasureType(MeasureType.LinearUnit2.MILES)))
        assertEquals("0.0", model.emitted().measurementValue)
    }
}
