package com.pribefen.anonymouswallpapers.utils

/**
 * This is the permission flow for callers that can launch result activities.
 */
interface IPermissionControls {

    /**
     * Handles a permission request given the permissions requested.
     * @param context Activity dictating what it requires permission regarding required permissions it requires
     * @param permissions List of permissions required
     * @param onCompleted Callback for when permissions are granted or denied. It returns as true if all are granted.
     */
    fun ensurePermissions(
        context: IBetterResultCaller,
        permissions: List<String>,
        rationale: String,
        onCompleted: (Boolean) -> Unit
    )

    /**
     * Ensures app can write to settings. It is not just about permissions. It may request the user to enable write_settings from user preferences
     * @param context Activity dictating what it requires permission regarding required permissions it requires
     * @param onCompleted Callback for when permissions are granted or denied. It returns as true if all are granted.
     */
    fun ensureCanWriteSettings(
        context: IBetterResultCaller,
        rationale: String,
        onCompleted: (Boolean) -> Unit
    )
}
