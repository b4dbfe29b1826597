/*
 * Requests Android runtime permissions and the system "write settings" permission, and reports the
 * outcome through a Boolean callback. Both public methods first get the host Activity from the
 * caller, which must be an Activity or a Fragment. They show a rationale dialog when one is needed
 * and then start the request through the caller's launchers. showDialog turns the user's choice in
 * that dialog into true or false.
 */
package com.pribefen.anonymouswallpapers.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

class PermissionControls: IPermissionControls {
    override fun ensurePermissions(
        context: IBetterResultCaller,
        permissions: List<String>,
        rationale: String,
        onCompleted: (Boolean) -> Unit
    ) {
        // The cast throws ClassCastException if the caller is neither an Activity nor a Fragment,
        // and requireActivity throws if the Fragment is detached.
        val activity =
            if (context is Activity) {
                context
            } else {
                (context as Fragment).requireActivity()
            }
        for (permission in permissions) {
            // The first permission that needs a rationale shows one dialog for the whole list, and
            // the return below skips the direct request, so onCompleted runs once per call.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                showDialog(activity, "Permission Required", rationale) { given ->
                    if (given) {
                        context.getPermissionActivityLauncher().launch(permissions.toTypedArray()) { result ->
                            for (permission in result) {
                                // A single denial decides the result, so {CAMERA: true, LOCATION:
                                // false} reports false.
                                if (!permission.value) {
                                    onCompleted.invoke(false)
                                    return@launch
                                }
                            }
                            onCompleted.invoke(result.isNotEmpty())
                        }
                    } else {
                        onCompleted.invoke(false)
                    }
                }
                return
            }
        }
        context.getPermissionActivityLauncher().launch(permissions.toTypedArray()) { result ->
            for (permission in result) {
                if (!permission.value) {
                    onCompleted.invoke(false)
                    return@launch
                }
            }
            // An interrupted request answers with an empty map, which grants nothing.
            onCompleted.invoke(result.isNotEmpty())
        }
    }

    override fun ensureCanWriteSettings(
        context: IBetterResultCaller,
        rationale: String,
        onCompleted: (Boolean) -> Unit
    ) {
        val activity =
            if (context is Activity) {
                context
            } else {
                (context as Fragment).requireActivity()
            }
        // If the app can already write settings, the callback answers true without showing a
        // dialog.
        if (Settings.System.canWrite(activity)) {
            onCompleted.invoke(true)
        } else {
            showDialog(activity, "Permission Required", rationale) { given ->
                if (given) {
                    Intent().apply {
                        action = Settings.ACTION_MANAGE_WRITE_SETTINGS
                        // The package URI opens the settings screen on this app's own entry.
                        data = Uri.parse("package:${activity.baseContext.packageName}")
                    }.also { intent ->
                        context.getResultActivityLauncher().launch(intent) {
                            // The launcher's result is not used; the permission is checked again
                            // after the user returns from settings.
                            if (Settings.System.canWrite(activity)) {
                                onCompleted.invoke(true)
                            } else {
                                onCompleted.invoke(false)
                            }
                        }
                    }
                } else {
                    onCompleted.invoke(false)
                }
            }
        }
    }

    private fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        onCompleted: (Boolean) -> Unit
    ) {
        AlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            // Dismissing the dialog without a button, for example with Back, counts as Cancel.
            setOnCancelListener { onCompleted.invoke(false) }
            // The OK and Cancel handlers each report their result and then close the dialog.
            setPositiveButton("OK") { d, _ ->
                onCompleted.invoke(true)
                d.dismiss()
            }
            setNegativeButton("Cancel") { d, _ ->
                onCompleted.invoke(false)
                d.dismiss()
            }
        }.create().show()
    }
}
