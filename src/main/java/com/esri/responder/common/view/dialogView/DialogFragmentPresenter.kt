/*
 * Holds DialogFragments in a queue and shows them on the activity's supportFragmentManager at the
 * next ON_RESUME. It only reacts once it is registered as an observer on a lifecycle. ON_PAUSE
 * clears the resumed flag. ON_DESTROY discards any queued dialogs without showing them.
 */
package com.esri.responder.common.view.dialogView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogFragmentPresenter(private val fragmentManager: FragmentActivity) : LifecycleEventObserver {
    class PendingDialog(val dialog: DialogFragment) {
        /**
         * Every pending dialog gets this same tag, so a fragment-manager lookup by tag cannot tell
         * them apart.
         */
        val tag = "DialogFragmentPresenter"
    }

    private val pendingDialogs = ArrayList<PendingDialog>()
    private var resumed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                for (pendingDialog in pendingDialogs) {
                    pendingDialog.dialog.show(fragmentManager.supportFragmentManager, pendingDialog.tag)
                }
                // The list is cleared after the loop rather than during it, so the list is never
                // changed while it is being iterated.
                pendingDialogs.clear()
            }

            Lifecycle.Event.ON_PAUSE -> resumed = false
            Lifecycle.Event.ON_DESTROY -> pendingDialogs.clear()
            else -> {}
        }
    }
}
