/*
 * Shared Android UI helpers for popup menus, RecyclerView change notifications, badge counts,
 * alert dialogs, night mode, visibility, keyboard, toasts, logging, debounced clicks and
 * window-inset padding. Helpers that need an activity without being given one take the current one
 * from ActivityHolder and post their work to its UI thread. The suspend dialog helpers show the
 * dialog at once and, when given a timeout, hold the calling coroutine on the Main dispatcher
 * until they dismiss it. Dialog styling and click handling go through listener classes attached
 * before the dialog is shown.
 */
@file:JvmName("ViewUtilsKt")

package app.attachments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.s_2
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ErrorRunnable
import app.click.DebouncedClickListener
import app.context.ActivityHolder
import com.esri.responder.elevenone.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * An empty list hides the anchor view; otherwise the anchor is shown and tapping it opens a popup
 * whose items run the paired actions.
 */
fun showPopupMenu(
    view: View,
    itemList: List<Pair<String, () -> Unit>>
) {
    if (itemList.isNotEmpty()) {
        view.visibility = View.VISIBLE
        val popupMenu = PopupMenu(view.context, view)
        itemList.forEachIndexed { index, (title, _) ->
            popupMenu.menu.add(0, index, 0, title)
        }

        // Menu item ids are the indices into itemList
        popupMenu.setOnMenuItemClickListener { menuItem ->
            itemList[menuItem.itemId].second.invoke()
            // Returning true marks the click as handled.
            true
        }

        // The menu is built once per call, and each tap re-shows that same popup; calling again
        // replaces it with a new one.
        view.setOnClickListener {
            popupMenu.show()
        }

        return
    }

    view.visibility = View.GONE
}

/**
 * Sends RecyclerView notifications for the difference between two lists and returns the change
 * set.
 */
@SuppressLint("NotifyDataSetChanged")
fun <T> RecyclerView.Adapter<*>.dispatchDiffUpdates(current: List<T>, updated: List<T>, id: (T) -> String, areContentsTheSame: (T, T) -> Boolean): ChangeResult<T> {
    return when {
        // Going from empty to non-empty does a full refresh and reports every updated item as
        // added; two empty lists fall through to the diff branch.
        current.isEmpty() && updated.isNotEmpty() -> {
            notifyDataSetChanged()
            ChangeResult(updated, emptyList(), emptyList())
        }

        else -> {
            // The removed, added and modified lists returned by s_2.f drive the notifications
            // below.
            val changes = s_2.f(current, updated, id, areContentsTheSame)
            // Removed positions come from current and are notified highest first so earlier
            // removals don't shift later ones, e.g. indices 1 and 3 notify 3, then 1; items not
            // found (-1) are skipped.
            changes.removed.map { current.indexOf(it) }.sortedDescending().forEach { index ->
                if (index > -1) {
                    notifyItemRemoved(index)
                }
            }

            // Inserted and changed positions are looked up in updated with indexOf, so an equal
            // duplicate resolves to its first occurrence.
            changes.added.forEach { addedItem ->
                val index = updated.indexOf(addedItem)
                if (index > -1) {
                    notifyItemInserted(index)
                }
            }

            changes.modified.forEach { modifiedItem ->
                val index = updated.indexOf(modifiedItem)
                if (index > -1) {
                    notifyItemChanged(index)
                }
            }

            changes
        }
    }
}

/**
 * A positive count makes the badge visible, but its number is only updated when animate is true,
 * so with animate false it keeps its previous number; zero or negative hides the badge and clears
 * the number.
 */
fun BottomNavigationView.setNavBadge(itemId: Int, count: Int, animate: Boolean = true) {
    val badge = this.getOrCreateBadge(itemId)
    if (count > 0) {
        if(animate) {
            badge.number = count
        }

        badge.setVisible(true)
    }
    else {
        badge.setVisible( false)
        badge.clearNumber()
    }
}

/**
 * Applies the same count and animate rules as setNavBadge, to a tab's badge.
 */
fun TabLayout.Tab.setTabBadge(count: Int, animate: Boolean = true) {
    val badge = this.orCreateBadge
    if (count > 0) {
        if(animate) {
            badge.number = count
        }

        badge.setVisible(true)
    }
    else {
        badge.setVisible( false)
        badge.clearNumber()
    }
}

/**
 * message2 becomes the title and message the body; OK runs onConfirm, and Cancel, added only when
 * showCancel is true, just dismisses.
 */
fun showConfirmDialog(
    context: Context,
    message: String,
    onConfirm: () -> Unit,
    message2: String? = null,
    showCancel: Boolean = true
) {
    val alertDialog = AlertDialog.Builder(context).apply {
        message2?.let {
            this.setTitle(it)
        }

        this.setMessage(message)
        this.setPositiveButton(context.getString(R.string.ok_string)) { _, _ ->
            onConfirm.invoke()
        }

        if (showCancel) {
            this.setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    val dialog = alertDialog.create()
    // The show listener is attached before show() so it runs when the dialog first appears.
    dialog.setOnShowListener(ColoredButtonShowListener(dialog, context, 1))
    dialog.show()
}

/**
 * Unlike the other dialog helpers, message is the title and message2 the body; with no
 * positiveButtonText the dialog has no button.
 */
fun showErrorDialog(
    context: Context,
    message: String? = null,
    message2: String,
    positiveButtonText: String? = null
) {
    val alertDialog = AlertDialog.Builder(context).apply {
        message?.let {
            this.setTitle(it)
        }

        this.setMessage(message2)
        this.setIcon(R.drawable.ic_dialog_error)

        positiveButtonText?.let {
            this.setPositiveButton(it, ActionDialogClickListener(null, 0))
        }
    }

    alertDialog.show()
}

/**
 * Without a timeout this returns right after showing; with one it suspends on Main for that many
 * milliseconds and then dismisses the dialog.
 */
suspend fun showErrorDismissDialog(
    context: Context,
    message: String,
    message2: String? = null,
    timeout: Long? = null,
    onDismiss: (() -> Unit)? = null
) {
    val alertDialog = AlertDialog.Builder(context).apply {
        message2?.let {
            this.setTitle(it)
        }

        this.setMessage(message)
        this.setIcon(R.drawable.ic_dialog_error)
        this.setCancelable(true)
    }

    val dialog = alertDialog.create()
    dialog.setOnShowListener(ErrorDialogShowListener(dialog, context))
    // onDismiss is passed on even when null, and the listener is set before showing so it also
    // sees the timed dismissal below.
    dialog.setOnDismissListener(DismissCallbackListener(onDismiss))
    dialog.show()
    timeout?.let {
        withContext(Dispatchers.Main) {
            delay(it)
            dialog.dismiss()
        }
    }
}

/**
 * The default timeout is 2000 ms; passing null leaves the dialog open until the user closes it.
 */
suspend fun showSuccessDismissDialog(
    context: Context,
    message: String,
    message2: String? = null,
    timeout: Long? = 2000,
    onDismiss: () -> Unit
) {
    val alertDialog = AlertDialog.Builder(context).apply {
        message2?.let {
            this.setTitle(it)
        }

        this.setMessage(message)
        this.setIcon(R.drawable.ic_green_circle_outline_check)
        this.setCancelable(true)
    }

    val dialog = alertDialog.create()
    dialog.setOnShowListener(ColoredButtonShowListener(dialog, context, 0))
    // onDismiss runs for both user and timed dismissal.
    dialog.setOnDismissListener { onDismiss.invoke() }
    dialog.show()
    timeout?.let {
        withContext(Dispatchers.Main) {
            delay(timeout)
            dialog.dismiss()
        }
    }
}

// Returns (requested mode is now active, mode was changed)
fun Activity.toggleOrientationLock(conditionMet: Boolean): Pair<Boolean, Boolean> {
    // Sets the AppCompat delegate's local night mode to YES when conditionMet and NO otherwise,
    // e.g. conditionMet true while the mode is NO sets YES and returns (true, true); any other
    // activity type returns (false, false).
    var isLocked = false
    var didLock = false
    if (this is AppCompatActivity) {
        val activity = this
        val orientation = activity.delegate.localNightMode
        if (conditionMet && orientation != AppCompatDelegate.MODE_NIGHT_YES) {
            activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            isLocked = true
            didLock = true
        }
        else if (conditionMet && orientation == AppCompatDelegate.MODE_NIGHT_YES) {
            isLocked = true
            didLock = false
        }
        else if(!conditionMet && orientation != AppCompatDelegate.MODE_NIGHT_NO) {
            activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            isLocked = false
            didLock = true
        }
        else {
            isLocked = false
            didLock = false
        }
    }

    return Pair(isLocked, didLock)
}

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setViewVisible(visible: Boolean) {
    val view = this
    view.visibility = if(visible) View.VISIBLE else View.GONE
}

/**
 * A null activity is a no-op; using the decor view's token hides the keyboard whichever view has
 * focus.
 */
fun Activity?.hideKeyboard() {
    if(this == null) {
        return
    }

    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(
        this.window.decorView.windowToken,
        0
    )
}

/**
 * Can be called from any thread because the toast is posted to the activity's UI thread.
 */
fun showToastOnUi(
    message: String
) {
    val activity = ActivityHolder.getActivity()
    activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
}

/**
 * Error display is left to ErrorRunnable, run on the UI thread.
 */
fun showErrorOnMain(error: Throwable, tag: String) {
    ActivityHolder.getActivity().runOnUiThread(ErrorRunnable(tag, error))
}

/**
 * Both logging helpers write at error level; this one also includes the stack trace.
 */
fun Throwable.logThrowable(tag: String) {
    Log.e(tag, this.message, this)
}

fun String.logMessage(tag: String) {
    Log.e(tag, this)
}

/**
 * Clicks go through DebouncedClickListener rather than straight to onClick.
 */
fun View.setOnClickAction(onClick: (View) -> Unit) {
    val view = this
    view.setOnClickListener(DebouncedClickListener(onClick))
}

fun View.applySystemInsets() {
    val view = this
    // Padding is captured once when installed, so repeated inset dispatches add insets to the
    // original values instead of stacking up.
    val originalPaddingStart = view.paddingStart
    val originalPaddingTop = view.paddingTop
    val originalPaddingEnd = view.paddingEnd
    val originalPaddingBottom = view.paddingBottom

    // A Ref.ObjectRef is used as a mutable holder that the listener lambda updates.
    val navInsets: Ref.ObjectRef<Insets?> = Ref.ObjectRef<Insets?>()
    navInsets.element = Insets.of(0, 0, 0, 0)

    val listener = androidx.core.view.OnApplyWindowInsetsListener { view1, windowInsets ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val navBarInsets  = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            navInsets.element = navBarInsets
        }
        else {
            navInsets.element = windowInsets.systemWindowInsets
        }

        // Only start, end and bottom get nav-bar insets; top padding stays at its original value.
        view1.setPadding(
            originalPaddingStart + navInsets.element!!.left,
            originalPaddingTop,
            originalPaddingEnd + navInsets.element!!.right,
            originalPaddingBottom + navInsets.element!!.bottom
        )

        // Insets are returned unconsumed so child views still receive them.
        windowInsets
    }

    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

fun BottomNavigationView.clearNavSelection() {
    // Making the default group non-exclusive lets every item be unchecked, since exclusive mode
    // keeps one item checked; exclusivity is restored afterwards.
    menu.setGroupCheckable(Menu.NONE, true, false)
    for (i in 0 until menu.size()) {
        menu.getItem(i).isChecked = false
    }

    menu.setGroupCheckable(Menu.NONE, true, true)
}
