/*
 * Adjusts a bottom sheet dialog when it is shown: for kind 0 it sets the target dialog's behavior
 * state, and for any other kind it sizes the sheet container from the fragment's screen height.
 */
package app.attachments

import android.content.DialogInterface
import android.util.TypedValue
import android.widget.FrameLayout
import app.teamsearch.TeamSearchFragment
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Kind 0 needs a BottomSheetDialog target; other kinds need a TeamSearchFragment target and a
 * BottomSheetDialog as the shown dialog, or the casts throw.
 */
class DialogShowListener(private val target: Any, private val kind: Int): DialogInterface.OnShowListener {
  override fun onShow(di: DialogInterface) {
    when (kind) {
      0 -> (target as BottomSheetDialog).behavior.state = 3
      else -> {
        val fragment = target as TeamSearchFragment
        di as BottomSheetDialog

        // If the container is absent, nothing is resized.
        di.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
          val layoutParams = it.layoutParams
          val height = fragment.resources.displayMetrics.heightPixels
          val context = fragment.requireContext()
          // Sheet is 64dp shorter than the screen
          val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            64f,
            context.resources.displayMetrics
          ).toInt()
          // Example: a 2000 px screen at density 2.5 gives a 160 px margin and a 1840 px sheet.
          layoutParams.height = height - margin
        }

      }
    }
  }
}
