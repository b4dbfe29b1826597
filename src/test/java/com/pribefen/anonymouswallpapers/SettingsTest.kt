/*
 * Drives the settings screen under Robolectric. setUp loads sample data, launches the main screen,
 * taps its settings menu item and keeps the SettingsActivity that the tap started. The tests tap
 * rows by id and check several things: the version and app name texts, and that each policy row
 * opens a WebViewActivity with the right title and page. They also check that contact-us starts an
 * email only once some activity accepts mailto sends, and that manage consent shows the privacy
 * options dialog.
 */
package com.pribefen.anonymouswallpapers

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pribefen.anonymouswallpapers.ui.SettingsActivity
import com.pribefen.anonymouswallpapers.ui.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsTest {
    /**
     * Set in setUp before every test; each test taps rows on this one screen.
     */
    private lateinit var settings: SettingsActivity

    @Before
    fun setUp() {
        resetApp()
        Backend.loadSampleData("http://127.0.0.1:1")
        val main = launchMain().get()
        shadowOf(main).clickMenuItem(R.id.activity_main_menu_settings)
        // startedBy is given main, the activity whose menu was just clicked, so this line must
        // follow the click.
        settings = startedBy<SettingsActivity>(main).get()
    }

    /**
     * Taps the view with this id on the settings screen; the Boolean that performClick returns is
     * not checked.
     */
    private fun tap(id: Int) = settings.findViewById<View>(id).performClick()

    @Test
    fun showsTheVersionAndOpensEachPolicyPage() {
        assertEquals("Version 1.2.9", settings.findViewById<TextView>(R.id.settings_activity_build_version_text).text)
        assertEquals("Anonymous Wallpapers", settings.findViewById<TextView>(R.id.settings_activity_app_name_text).text)

        // Each triple holds a row id, the toolbar title expected on the page it opens, and the URL
        // constant that page should load; the rows are tapped one after another from the same
        // settings screen.
        for ((row, title, url) in listOf(
            Triple(R.id.settings_activity_privacy_policy, "Privacy Policy", WebViewActivity.WEB_PAGE_PRIVACY_POLICY),
            Triple(R.id.settings_activity_terms_of_service, "Terms of Service", WebViewActivity.WEB_PAGE_TERMS_OF_SERVICE),
            Triple(R.id.settings_activity_copyright_notice, "DMCA Policy", WebViewActivity.WEB_PAGE_DMCA_POLICY)
        )) {
            tap(row)
            val page = startedBy<WebViewActivity>(settings).get()
            assertEquals(title, page.findViewById<Toolbar>(R.id.activity_web_view_toolbar).title)
            // lastLoadedUrl is the WebView shadow's record of the last URL given to loadUrl.
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    @Test
    fun contactUsWritesAnEmailOnlyWhenAnAppTakesIt() {
        tap(R.id.settings_activity_contact_us)
        // With no activity registered for mailto sends, the tap starts nothing at all.
        assertNull(shadowOf(settings).nextStartedActivity)

        // Registers a made-up mail composer that accepts ACTION_SENDTO with the mailto scheme in
        // the default category, so Robolectric's package manager resolves the email intent to it.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        val packages = shadowOf(settings.packageManager)
        packages.addActivityIfNotPresent(mail)
        packages.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        tap(R.id.settings_activity_contact_us)
        val email = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The mailto: data carries no address; the recipient goes in EXTRA_EMAIL instead.
        assertEquals("mailto:", email.dataString)
        assertArrayEquals(arrayOf("contact@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun manageConsentOpensThePrivacyOptionsForm() {
        tap(R.id.settings_activity_manage_consent)
        // Runs any posted main-thread work before the latest dialog is looked up; the expected
        // title is the one the privacy options form's dialog uses.
        idle()
        assertEquals("Privacy options", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)
    }
}
