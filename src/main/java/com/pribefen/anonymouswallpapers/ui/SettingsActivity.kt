/*
 * Builds the settings screen: it sets the toolbar, the fixed app name and the version text, then
 * wires each row to an action. Three rows open WebViewActivity with one of that activity's URL
 * constants in EXTRA_WEB_PAGE, and WebViewActivity also uses that URL to pick its toolbar title.
 * The contact row passes an address list and an empty subject to composeEmail. The consent row
 * reopens the User Messaging Platform privacy options form.
 */
package com.pribefen.anonymouswallpapers.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.pribefen.anonymouswallpapers.databinding.ActivitySettingsBinding
import com.pribefen.anonymouswallpapers.utils.composeEmail

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.activitySettingsToolbar.title = "Settings"
        setSupportActionBar(binding.activitySettingsToolbar)
        // The toolbar's navigation arrow acts like the system back button and finishes the screen.
        binding.activitySettingsToolbar.setNavigationOnClickListener { onBackPressed() }

        binding.settingsActivityBuildVersionText.text = "Version 1.2.9"
        binding.settingsActivityAppNameText.text = "Anonymous Wallpapers"

        binding.settingsActivityPrivacyPolicy.setOnClickListener {
            @Suppress("IntentWithNullActionLaunch")
            val intent = Intent(this, WebViewActivity::class.java).apply {
                // The URL must be one of the constants exactly, because WebViewActivity compares
                // it by string to choose the title.
                putExtra(WebViewActivity.EXTRA_WEB_PAGE, WebViewActivity.WEB_PAGE_PRIVACY_POLICY)
            }
            startActivity(intent)
        }

        binding.settingsActivityTermsOfService.setOnClickListener {
            @Suppress("IntentWithNullActionLaunch")
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra(WebViewActivity.EXTRA_WEB_PAGE, WebViewActivity.WEB_PAGE_TERMS_OF_SERVICE)
            }
            startActivity(intent)
        }

        binding.settingsActivityCopyrightNotice.setOnClickListener {
            @Suppress("IntentWithNullActionLaunch")
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra(WebViewActivity.EXTRA_WEB_PAGE, WebViewActivity.WEB_PAGE_DMCA_POLICY)
            }
            startActivity(intent)
        }

        binding.settingsActivityContactUs.setOnClickListener {
            // composeEmail receives an array, so more addresses can be added here, and the subject
            // is left blank.
            val emails = arrayOf("contact@mail.example")
            val subject = ""
            composeEmail(emails, subject)
        }

        binding.settingsActivityManageConsent.setOnClickListener {
            // Only a failure is handled, and only by logging its message. On success, the form's
            // result is not read here.
            UserMessagingPlatform.showPrivacyOptionsForm(
                this
            ) { formError: FormError? ->
                if (formError != null) {
                    Log.e("ConsentForm", "Error showing privacy options form: " + formError.message)
                }
            }
        }
    }
}
