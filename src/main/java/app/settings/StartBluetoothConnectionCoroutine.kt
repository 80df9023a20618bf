/*
 * Asks the activity for the given permission requests through PermissionUtils, passing false as
 * the third argument.
 */
package app.settings

import androidx.fragment.app.FragmentActivity
import app.attachments.PermissionUtils
import app.attachments.PermissionUtils.PermissionRequests

internal suspend fun FragmentActivity.startBluetoothConnectionCoroutine(requests: PermissionRequests) {
  PermissionUtils.requestPermissions(this, requests, false)
}
