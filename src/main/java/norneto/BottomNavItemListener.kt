package norneto

import android.view.MenuItem
import app.bottomsheet.BottomSheetCoordinator
import app.bottomsheet.BottomSheetState
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

/**
 * The map panel's tab bar: a chosen tab opens its screen through [screenHandler], and a panel
 * that is down comes up for it (half way in portrait, fully in landscape).
 */
class BottomNavItemListener(
    private val panelState: Ref.ObjectRef<BottomSheetCoordinator.ViewState>,
    private val view: NorneToContainerView,
    private val behavior: BottomSheetBehavior<*>,
    private val panelStateUpdater: (BottomSheetState) -> Any?,
    private val screenHandler: (Int) -> Any?,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        screenHandler(item.itemId)
        val sheet = panelState.element.bottomSheetState
        if (sheet.panelState == BottomSheetBehavior.STATE_HIDDEN || sheet.panelState == BottomSheetBehavior.STATE_COLLAPSED) {
            val open = if (view.isLandscape) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            val opened = BottomSheetState.`copy$default`(sheet, open, 0, 2 or 4 or 8 or 16)
            view.updateBottomSheetBehavior(behavior, sheet, opened)
            panelStateUpdater(opened)
        }
        return true
    }
}
