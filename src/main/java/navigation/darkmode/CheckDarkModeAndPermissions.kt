/*
 * Wraps a permission request for the navigation host activity in a suspend call.
 */
package navigation.darkmode

import app.attachments.PermissionUtils
import com.esri.responder.NavigationHostActivity

class CheckDarkModeAndPermissions(
    private val navigationHostActivity: NavigationHostActivity,
    private val permissionRequests: PermissionUtils.PermissionRequests
) {

    /**
     * Only requests the given permissions, passing false as the last argument.
     */
    suspend fun checkDarkModeAndInitialPermissions() {
        PermissionUtils.requestPermissions(
            navigationHostActivity,
            permissionRequests,
            false
        )
    }
}
