/*
 * Checks and requests Android runtime permissions, suspending coroutines until the user answers.
 * requestPermissions takes a PermissionRequests set of feature groups and first launches the
 * system prompt through launcher for ungranted permissions that need no rationale. It then shows
 * an allow or deny dialog for each group that needs one, requests the allowed groups again, and
 * finally points to the app settings screen for required groups that stay denied.
 * isPermissionGranted and shouldShowRationale map permissions the same way by API level, so both
 * steps judge the same permission. launcher has to be assigned before requestPermissions runs.
 */
package app.attachments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.context.ActivityHolder
import app.coroutine.ActivityResultAwaiter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.esri.responder.elevenone.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

object PermissionUtils {

    /**
     * Must be assigned before requestPermissions needs it, or reading it throws
     * UninitializedPropertyAccessException. requestPermissions ignores the map returned by
     * launchAndAwait and re-reads the grant state itself.
     */
    lateinit var launcher: ActivityResultAwaiter<Array<String>, Map<String, Boolean>>

    // Continuations waiting for a permission result, keyed by request code
    val pendingRequests = mutableMapOf<Int, MutableList<ResumeCallback>>()

    /**
     * Wraps one suspended caller of requestCameraPermission, stored in pendingRequests until its
     * continuation is resumed with a Boolean.
     */
    class ResumeCallback(
        val continuation: CancellableContinuation<Boolean>
    )

    /**
     * Checks only CAMERA, against the activity returned by ActivityHolder, and never prompts the
     * user.
     */
    fun isCameraPermissionGranted(): Boolean {

        val cameraPermissions = listOf(Manifest.permission.CAMERA)

        return cameraPermissions.all { permission ->
            ContextCompat.checkSelfPermission(
                ActivityHolder.getActivity(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

    }

    /**
     * True when isPermissionGranted accepts every permission of every request, so an empty
     * PermissionRequests gives true.
     */
    fun Activity.areAllGranted(permissionRequests: PermissionRequests): Boolean = permissionRequests.requests.all { request ->
        request.permissions.all { permission ->
            isPermissionGranted(this, permission)
        }
    }

    /**
     * Picks the check that applies on the running API level, so permissions that do not exist on
     * older versions count as granted there.
     */
    fun isPermissionGranted(activity: Activity, permission: String): Boolean = when (permission) {
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
            // From Q on, background location is judged by the fine location grant rather than by
            // its own.
            val granted = if (SDK_INT >= Build.VERSION_CODES.Q)
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            else
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

            granted
        }

        // Bluetooth connect and scan are checked only from S on; below S they count as granted.
        Manifest.permission.BLUETOOTH_CONNECT -> {
            if (SDK_INT >= Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            } else
                true
        }

        Manifest.permission.BLUETOOTH_SCAN -> {
            if (SDK_INT >= Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
            } else
                true
        }

        Manifest.permission.ACTIVITY_RECOGNITION -> {
            // Activity recognition is likewise treated as granted below Q.
            if (SDK_INT >= Build.VERSION_CODES.Q)
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
            else
                true
        }

        else -> ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Makes the same background-to-fine location substitution as isPermissionGranted, so the
     * rationale check and the grant check look at the same permission.
     */
    private fun Activity.shouldShowRationale(permission: String): Boolean = shouldShowRequestPermissionRationale(
        if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION && SDK_INT >= Build.VERSION_CODES.Q)
            Manifest.permission.ACCESS_FINE_LOCATION
        else
            permission
    )

    /**
     * Suspends until a callback stored under the request code is resumed. Concurrent calls all use
     * code 1321 and queue in the same list.
     */
    suspend fun requestCameraPermission(): Boolean = suspendCancellableCoroutine { coroutine ->

        val cameraPermissions = listOf(Manifest.permission.CAMERA)

        val requestCode = 1321
        pendingRequests.getOrPut(requestCode) { mutableListOf() }.add(
            ResumeCallback(coroutine)
        )
        // The callback is registered before the request is sent, so a result that arrives at once
        // still finds it.
        ActivityCompat.requestPermissions(
            ActivityHolder.getActivity(),
            cameraPermissions.toTypedArray(),
            requestCode
        )
    }

    /**
     * Runs in three phases: the system prompt, the rationale dialogs, then the settings dialog.
     * When ignoreRationale is true, permissions that would need a rationale are requested
     * directly, which the recursive call for allowed groups relies on.
     */
    suspend fun requestPermissions(
        activity: Activity,
        permissionRequests: PermissionRequests,
        ignoreRationale: Boolean
    ) {
        // Collects ungranted permissions that need no rationale, or every ungranted one when
        // ignoreRationale is set. toSet removes duplicates only within one request, so a
        // permission shared by two requests appears twice.
        val requiredPermissionsToRequest = permissionRequests.requests.flatMap { request ->
            request.permissions.mapNotNull { permission ->
                if (isPermissionGranted(activity,permission))
                    null
                else if (ignoreRationale || !activity.shouldShowRationale(permission))
                    permission
                else
                    null
            }.toSet()
        }.toTypedArray()

        // Launching only when something is left avoids an empty prompt; either way, the checks
        // below read the grant state after this point.
        if (requiredPermissionsToRequest.isNotEmpty()) {
            launcher.launchAndAwait(requiredPermissionsToRequest)
        }

        // Groups with any ungranted permission for which the system now offers a rationale.
        val rationaleNeedeRequests = permissionRequests.requests.filter { request ->
            request.permissions.any { permission ->
                !isPermissionGranted(activity,permission) && activity.shouldShowRationale(permission)
            }
        }

        // Required groups with an ungranted permission for which the system offers no rationale.
        val requiredDeniedRequests = permissionRequests.requests.filter { request ->
            request.isRequired &&
                    request.permissions.any { permission ->
                !isPermissionGranted(activity,permission) && !activity.shouldShowRationale(permission)
            }
        }

        // The settings dialog is decided here only when no rationale dialog is pending; otherwise
        // it is decided after the dialogs. For example, no rationale groups and one required
        // denied group give true.
        var displaySettingsForDenied = rationaleNeedeRequests.isEmpty() && requiredDeniedRequests.isNotEmpty()

        if (rationaleNeedeRequests.isNotEmpty()) {

            // These sets track each rationale group as not yet answered, allowed or left denied,
            // and all three are replaced after every dialog.
            val undecidedRequests = mutableSetOf<PermissionRequests.RequestInfo>()
            val allowedRequests = mutableSetOf<PermissionRequests.RequestInfo>()
            val deniableRequests = mutableSetOf<PermissionRequests.RequestInfo>()

            undecidedRequests.addAll(rationaleNeedeRequests)

            // Ask for each rationale request one dialog at a time
            while (undecidedRequests.isNotEmpty()) {
                // Shows a dialog for the first undecided group and stays suspended until it is
                // resumed. SelectionDismissListener receives the continuation, the allowed and
                // deniable sets, the group, and the remaining list.
                val suspensionResult = suspendCoroutine<Triple<Set<PermissionRequests.RequestInfo>, Set<PermissionRequests.RequestInfo>, Set<PermissionRequests.RequestInfo>>> { continuation ->

                    if (undecidedRequests.isNotEmpty()) {
                        // Works on a copy, so the set that the loop checks changes only through
                        // the resumed result.
                        undecidedRequests.toMutableList().let { remainingRequests ->
                            val permissionRequest = remainingRequests.first()

                            remainingRequests.remove(permissionRequest)

                            // Shared between the Allow button listener and the dismiss listener of
                            // the same dialog.
                            val shouldAllow = Ref.BooleanRef()

                            with (
                                AlertDialog.Builder(activity)
                                    .setPositiveButton(
                                        activity.getString(R.string.allow),
                                        ConfirmClickListener(
                                            shouldAllow
                                        )
                                    )
                                    .setTitle(permissionRequest.featureTitle)
                                    .setMessage(permissionRequest.featureRationaleDescription)
                                    .setCancelable(!permissionRequest.isRequired)
                                    .setOnDismissListener(
                                        SelectionDismissListener(
                                            allowedRequests,
                                            deniableRequests,
                                            shouldAllow,
                                            permissionRequest,
                                            continuation,
                                            remainingRequests
                                        )
                                    )
                                    .setNegativeButton(
                                        activity.getString(R.string.deny),
                                        DismissClickListener.instance
                                    )
                            ) {
                                show()
                            }
                        }

                    } else
                        continuation.resume(Triple(undecidedRequests, allowedRequests, deniableRequests))
                }

                // The Triple's first, second and third sets replace the undecided, allowed and
                // deniable sets, and the loop ends once the first one is empty.
                undecidedRequests.apply {
                    clear()
                    addAll(suspensionResult.first)
                }
                allowedRequests.apply {
                    clear()
                    addAll(suspensionResult.second)
                }
                deniableRequests.apply {
                    clear()
                    addAll(suspensionResult.third)
                }

            }

            // Allowed groups are requested again with ignoreRationale set to true, so this time
            // they reach the system prompt, and that call runs its own settings check.
            if (allowedRequests.isNotEmpty()) {
                val newRequests = PermissionRequests(
                    allowedRequests
                )
                requestPermissions(
                    activity = activity,
                    permissionRequests = newRequests,
                    true
                )
            } else if (requiredDeniedRequests.isNotEmpty()) {
                // When nothing was allowed, required groups that were denied without a rationale
                // lead to the settings dialog.
                displaySettingsForDenied = true
            }
        }

        if (displaySettingsForDenied) {

            val deniedRequests = requiredDeniedRequests.toSet().filter { request ->
                request.isRequired
            }

            if (deniedRequests.isNotEmpty()) {

                // A single group's title becomes the dialog title, with a generic message. Several
                // groups get a generic title and their titles listed, so groups A and B give the
                // message A, a blank line, then B.
                val title = if (deniedRequests.size == 1) {
                    deniedRequests.first().featureTitle
                } else
                    activity.getString(R.string.permission_denied)

                val message = if (deniedRequests.size == 1) {
                    activity.getString(R.string.permission_denied_feature_message)
                } else
                    deniedRequests.joinToString("\n\n") { request ->
                        request.featureTitle
                    }

                // The settings button opens this app's details page in system settings, where
                // denied permissions can be granted by hand.
                AlertDialog.Builder(activity)
                    .setPositiveButton(
                        activity.getString(R.string.settings),
                        { dialog, _ -> activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))); dialog.dismiss() }
                    )
                    .setNegativeButton(
                        activity.getString(R.string.cancel),
                        DialogDismissListener.resultDismiss
                    )
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .show()

            }

        }

    }

    /**
     * Holds a de-duplicated set of feature groups; because RequestInfo is a data class, two groups
     * with equal fields count as one.
     */
    class PermissionRequests(requests: Set<RequestInfo> = emptySet()) {
        data class RequestInfo(
            val featureTitle: String,
            val featureRationaleDescription: String,
            val permissions: Set<String>,
            val isRequired: Boolean
        )

        /**
         * A mutable copy, so additions never touch the set passed in. requests is a read-only view
         * of this same set and shows later additions.
         */
        val uniqueRequests = requests.toMutableSet()

        val requests: Set<RequestInfo> = uniqueRequests

        /**
         * Adds a required group for coarse and fine location, plus background location from Q on.
         */
        fun addLocationRequest(featureTitle: String, featureRationaleDescription: String) {
            val locationPermissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).toMutableSet().apply {
                if (SDK_INT >= Build.VERSION_CODES.Q)
                    add(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
            }

            uniqueRequests.add(
                RequestInfo(
                    featureTitle,
                    featureRationaleDescription,
                    locationPermissions.toSet(),
                    isRequired = true
                )
            )

        }
    }
}
