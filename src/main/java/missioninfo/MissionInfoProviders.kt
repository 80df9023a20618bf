package missioninfo

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The mission-info screen itself, as the owner of its view model. */
class MissionInfoDependencies(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

/** Resolves the screen's MissionInfoModel in the owner's store, with the screen's arguments. */
class MissionInfoFactory(
    private val owner: () -> Any,
    private val parameters: () -> Any?,
    private val scope: Scope,
) : () -> MissionInfoModel {
    override fun invoke(): MissionInfoModel =
        z.o(owner() as ViewModelStoreOwner, MissionInfoModel::class, null, { parameters() as ParametersHolder }, scope)
}

/**
 * Lets a long summary scroll inside its own text view: while it is touched, the scrolling parent
 * does not take the gesture.
 */
object SummaryTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        return false
    }
}
