/*
 * Opens a bottom sheet dialog at full height as soon as it appears and attaches a hide callback to
 * the sheet's behavior.
 */
package app.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A [DialogInterface.OnShowListener] implementation that expands the bottom sheet of a
 * BottomSheetDialog when it is shown.
 */
object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws if this listener is set on any dialog other than a BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        // The !! assumes the material sheet container is present once the dialog is shown.
        val bottomSheetInternal =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetHideCallback(bottomSheetBehavior))
    }
}
