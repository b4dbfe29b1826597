package com.pribefen.anonymouswallpapers.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An activity result launcher that hands each result to the callback given with its launch.
 * It must be registered before the caller is created, e.g. as a field.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    /**
     * Only the latest callback is kept: a second launch before the first result replaces it, and
     * both results then go to the second callback.
     */
    private var onResult: ((Result) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Input> =
        caller.registerForActivityResult(contract) { result -> onResult?.invoke(result) }

    fun launch(input: Input, onResult: (Result) -> Unit) {
        this.onResult = onResult
        launcher.launch(input)
    }

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> =
            BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())

        /**
         * The result maps each requested permission name to whether it was granted.
         */
        fun registerActivityForPermission(caller: ActivityResultCaller): BetterActivityResult<Array<String>, Map<String, Boolean>> =
            BetterActivityResult(caller, ActivityResultContracts.RequestMultiplePermissions())
    }
}
