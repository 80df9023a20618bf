/*
 * Shows a Compose entry screen driven by the view model's state and acts on one-shot events that
 * the state carries. A message event opens an email chooser with a log file attached, and an error
 * event lets the user save a copy of a log file to a document they choose. Events are read inside
 * SideEffect, so they are acted on only after a composition has finished. The email path turns the
 * file into a FileProvider content URI and grants every resolving app read access before starting
 * the chooser. The copy path runs in a main-thread coroutine and reports the result in a Snackbar.
 */
package com.esri.responder.screen.settings.troubleshooting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.core.content.FileProvider
import app.compose.ActionMapper
import app.context.ActivityHolder
import app.entry.screen.EntryScreenKt
import com.esri.responder.NavigationHostActivity
import com.esri.responder.elevenone.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mvi.Action
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.entry.screen.TroubleshootingViewModel

class TroubleshootingView : ActionMapper<TroubleshootingViewModel, TroubleshootingViewModel.ViewState>() {

    companion object {
        /**
         * Only the file-to-URI step is inside runCatching. If getUriForFile throws, for example
         * because the file lies outside the provider's configured paths, nothing else runs. Any
         * exception thrown later in onSuccess, such as from startActivity, is not caught here. The
         * subject argument is appended to the email body, while the real email subject is always
         * the troubleshooting string.
         */
        fun sendFeedbackEmail(view: TroubleshootingView, subject: String, logPath: String) {
            kotlin.runCatching {
                val file = File(logPath)

                val data = FileProvider.getUriForFile(
                    view.requireActivity(),
                    view.requireActivity().packageName + ".fileprovider",
                    file
                )

                Pair(file, data)
            }.onSuccess { (file, data) ->

                val appId = view.getString(R.string.feedback_body_app_name)
                // The version and build lines are label strings with literal text appended after a
                // space.
                val appVersion =
                    view.getString(R.string.feedback_body_version).plus(" 23.1")

                val build = view.getString(R.string.feedback_body_build).plus(" 2156")

                val header = view.getString(R.string.feedback_body_thanks)

                // The body starts with two blank lines, then the app name, then version and build
                // on one line, then the thanks header, and finally the subject text.
                val body = StringBuilder().append(
                    "\n\n" + appId + "\n" + appVersion + " " + build + "\n" + header + "\n"
                ).append(subject).toString()

                val context = view.requireActivity()

                val email = Intent(Intent.ACTION_SEND)
                    .apply {
                        type = "vnd.android.cursor.dir/email"
                        // These flags pass the URI grant to whichever activity receives the send
                        // intent.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                        putExtra(Intent.EXTRA_SUBJECT, view.getString(R.string.troubleshooting))
                        putExtra(Intent.EXTRA_TEXT, body)
                        // The log file is attached as a content URI, not as a file path.
                        putExtra(Intent.EXTRA_STREAM, data)
                    }

                // Prompt the user to select an email app.
                val intent = Intent.createChooser(email, view.resources.getText(R.string.choose_an_app))

                // From API 33 the flags must be wrapped in ResolveInfoFlags, and older devices use
                // the deprecated int overload. Both list every activity that can handle the
                // chooser intent.
                val packageList =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_ALL
                        )
                    }

                // Grant the current URI permissions to each of these packages.
                for (resolveInfo in packageList) {
                    // Only read access is granted to each listed package, on top of the flags set
                    // on the intent.
                    context.grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        data,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                context.startActivity(intent)
            }
        }
    }

    /**
     * The view model is resolved lazily through Koin.
     */
    override val viewModel: TroubleshootingViewModel by viewModel()

    @Composable
    override fun Content(
        state: StateFlow<TroubleshootingViewModel.ViewState>,
        performAction: (Action) -> Unit
    ) {

        // Reading the collected value makes each new state recompose this content.
        val viewState = state.collectAsState().value

        // SideEffect runs after every successful composition. The event is handled only when
        // getContentIfNotHandled returns a value.
        SideEffect {

            viewState.event.getContentIfNotHandled()?.run {

                when (this) {
                    is TroubleshootingViewModel.ViewEventResult.MessageEvent -> {
                        // The event's title becomes the body text and its body is used as the log
                        // file path.
                        sendFeedbackEmail(this@TroubleshootingView, title, body)
                    }
                    is TroubleshootingViewModel.ViewEventResult.ErrorEvent -> {

                        // Lets the user pick a destination document and copies the log file into it.
                        suspend fun copyLogFile(event: TroubleshootingViewModel.ViewEventResult.ErrorEvent) {

                            // The event's message is used as the path of the file to copy.
                            val logFile = File(event.message)
                            // The view is captured before any suspension to anchor the Snackbar.
                            // requireView throws if the view is already gone.
                            val anchorView = requireView()

                            // If creating the destination document fails, the failure is swallowed
                            // and no Snackbar is shown.
                            kotlin.runCatching {
                                (requireActivity() as NavigationHostActivity).createExternalFile(
                                    logFile.name,
                                    "text/plain"
                                )
                            }.onSuccess { uri ->

                                val isCopiedSuccessfully = run {
                                    try {
                                        FileInputStream(logFile).use { fileInputStream ->

                                        val outputStream =
                                            ActivityHolder.getContext().contentResolver.openOutputStream(uri)

                                        // The file is copied in 1024-byte chunks. For a 2500-byte
                                        // file the reads return 1024, 1024 and 452 bytes, then -1,
                                        // which ends the loop.
                                        var numRead = 0

                                        val buffer = ByteArray(1024)

                                        // If openOutputStream returns null, nothing is written and
                                        // the result is false, which shows the error message.
                                        outputStream?.use { stream ->

                                            while (fileInputStream.read(buffer).also {
                                                    numRead = it
                                                } != -1) {

                                                stream.write(buffer, 0, numRead)
                                            }

                                            fileInputStream.close()
                                            stream.flush()
                                            stream.close()

                                            true
                                        } ?: false
                                        }
                                    } catch (ioException: IOException) {
                                        // Only IOException maps to failure, and this includes a
                                        // missing source file. Other exceptions propagate out of
                                        // the coroutine.
                                        false
                                    }
                                }

                                val snackbarMessage =
                                    if (isCopiedSuccessfully) {
                                        anchorView.context.getString(R.string.downloading_complete)
                                    } else {
                                        anchorView.context.getString(R.string.download_error)
                                    }

                                Snackbar.make(anchorView, snackbarMessage, Snackbar.LENGTH_LONG)
                                    .show()
                            }
                        }

                        // MainScope dispatches on the main thread, so the view and Snackbar work
                        // runs there. The current ErrorEvent is passed in explicitly.
                        MainScope().launch { copyLogFile(this@run) }
                    }
                    else -> Unit
                }
            }
        }

        // The composable is called directly, passing the current composer and 0 for its changed
        // flags.
        EntryScreenKt.EntryScreen(viewState, performAction, currentComposer, 0)
    }
}
