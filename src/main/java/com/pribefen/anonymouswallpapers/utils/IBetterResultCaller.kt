package com.pribefen.anonymouswallpapers.utils

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller

/** Represents an object or component capable of reacting to the results returned by other
 * later-called activities. */
interface IBetterResultCaller : ActivityResultCaller {

    /** Launcher for requesting permissions to use APIs
     * that require users to give explicit permission before the application can use
     * them. */
    fun getPermissionActivityLauncher(): BetterActivityResult<Array<String>, Map<String, Boolean>>

    /** Launcher for an activity started by some Intent
     * that gets back the resulting Activity result. */
    fun getResultActivityLauncher(): BetterActivityResult<Intent, ActivityResult>
}
