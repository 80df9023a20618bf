/*
 * Hands the stored activity and permission set to the permission helper, with false as its third
 * argument.
 */
package com.esri.responder.architecture.coordinator.impl

import android.app.Activity
import app.attachments.PermissionUtils

class RequiredLocationPermissionCheck(private val activity: Activity, private val permissionRequest: PermissionUtils.PermissionRequests) {
    suspend operator fun invoke() {
        PermissionUtils.requestPermissions(activity, permissionRequest, false)
    }
}
