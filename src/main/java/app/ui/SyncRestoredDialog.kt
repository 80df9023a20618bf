/*
 * Shows a fixed sync-restored message from a layout in an alert dialog that neither the back key
 * nor an outside touch can dismiss.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.esri.responder.elevenone.R

class SyncRestoredDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = layoutInflater.inflate(R.layout.sync_status_restored_layout, null)
        return AlertDialog.Builder(requireContext()).apply {
            this.setView(contentView)
            // This covers back presses; outside touches are blocked separately on the built
            // dialog.
            this.setCancelable(false)
        }.create().apply {
            this.setCanceledOnTouchOutside(false)
        }
    }
}
