/*
 * Checks MainActivity under Robolectric: toolbar, tabs and settings menu, the lost-network dialog,
 * the repeated toast while app items are missing, the user agreement dialog, consent logging, and
 * interstitial ad timing. Each test resets the backend and the AppAdsSettings counters, since both
 * outlive a single test's MyApp. It then loads sample documents and launches through launchMain.
 * Time moves only by idling the main looper for set durations, so the one-second timer and the
 * delayed tasks advance by exactly the idled amount. Ad shows are counted from log lines, not from
 * views.
 */
package com.pribefen.anonymouswallpapers

import android.content.DialogInterface
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pribefen.anonymouswallpapers.ui.SettingsActivity
import com.pribefen.anonymouswallpapers.ui.UserAgreementDialog
import com.pribefen.anonymouswallpapers.ui.WebViewActivity
import com.pribefen.anonymouswallpapers.utils.AppAdsSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainActivityTest {
    @Before
    fun setUp() {
        resetApp()
    }

    /**
     * Counts log lines under the Ads tag that contain "Interstitial ad"; the tests that use it
     * clear the log before launching, so only lines from that launch count.
     */
    private fun interstitialShows() = ShadowLog.getLogsForTag("Ads").count { it.msg.contains("Interstitial ad") }

    @Test
    fun launchShowsTheMainAppWithItsTabsAndSettings() {
        Backend.loadSampleData("http://127.0.0.1:1")
        val activity = launchMain().get()

        assertEquals("Anonymous Wallpapers", activity.binding.mainActivityToolbar.title)
        val tabs = activity.binding.mainActivityTabLayout
        // The tab texts are read in tab order.
        assertEquals(listOf("For You", "Other"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        shadowOf(activity).clickMenuItem(R.id.activity_main_menu_settings)
        // The settings item must start SettingsActivity, matched by the class name in the intent's
        // component.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun lostNetworkShowsADialogWhoseExitLeavesTheApp() {
        Backend.loadSampleData("http://127.0.0.1:1")
        val activity = launchMain().get()
        // Sets the value directly, as the network callback would; idle delivers it to the
        // activity's observer.
        MyApp.instance.connectionLiveData.value = false
        idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Network unavailable", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The negative button is the exit, and pressing it must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toastsEveryFiveSecondsWhileTheAppItemsAreMissing() {
        Backend.loadSampleData("http://127.0.0.1:1", skip = setOf("app_item_chunks"))
        // Taken before launching, so the waits below are measured from the start of the launch.
        val launched = SystemClock.uptimeMillis()
        launchMain()
        // the launch itself may run a few frames, so the 5 s count from its start
        idle(launched + 4900 - SystemClock.uptimeMillis())
        assertNull(ShadowToast.getLatestToast())
        // 200 ms more crosses 5 s, so the first toast has shown.
        idle(200)
        assertEquals("Can't reach the servers.", ShadowToast.getTextOfLatestToast())
        // Another 5 s brings the second toast, for a count of 2.
        idle(5000)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun userAgreementCanOnlyBeClosedByAgreeingAndOpensItsPages() {
        Backend.loadSampleData("http://127.0.0.1:1")
        val activity = launchMain(agreed = false).get()
        val dialog = activity.supportFragmentManager.findFragmentByTag("User Agreement Dialog") as UserAgreementDialog
        // Back must not dismiss the dialog.
        dialog.dialog!!.onBackPressed()
        assertTrue(dialog.dialog!!.isShowing)

        val text = dialog.requireView().findViewById<TextView>(R.id.user_agreement_dialog_supporting_text)
        // Collects the clickable spans keyed by the text they cover, so each link can be clicked
        // by its words.
        val spans = (text.text as Spanned).let { spanned ->
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java).associateBy {
                spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString()
            }
        }
        for ((word, page) in listOf(
            "Terms of Service" to WebViewActivity.WEB_PAGE_TERMS_OF_SERVICE,
            "Privacy Policy" to WebViewActivity.WEB_PAGE_PRIVACY_POLICY
        )) {
            // Each span must start WebViewActivity with the matching page constant as its extra.
            spans.getValue(word).onClick(text)
            assertEquals(page, shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_WEB_PAGE))
        }

        // Agreeing removes the dialog fragment and stores acceptance, so a second launch without
        // the preset flag shows no dialog.
        dialog.requireView().findViewById<View>(R.id.user_agreement_dialog_agree_button).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("User Agreement Dialog"))
        val second = launchMain(agreed = false).get()
        assertNull(second.supportFragmentManager.findFragmentByTag("User Agreement Dialog"))
    }

    @Test
    fun launchRequestsConsentAndLogsTheTcfStrings() {
        Backend.loadSampleData("http://127.0.0.1:1")
        ShadowLog.clear()
        launchMain()
        // Reads the log lines under this tag. The consent string must be logged as N/A here, and a
        // line reading "true" must appear too.
        val logs = ShadowLog.getLogsForTag("Naujadaras").map { it.msg }
        assertTrue(logs.contains("IABTCF_TCString = N/A"))
        assertTrue(logs.contains("true"))
    }

    @Test
    fun appTimerTicksEachSecond() {
        Backend.loadSampleData("http://127.0.0.1:1")
        launchMain()
        // resetApp sets the timer to 0 and it gains one per idled second, so 3000 ms gives 3.
        idle(3000)
        assertEquals(3L, AppAdsSettings.interstitialTimer)
    }

    @Test
    fun backFromAWallpaperAfterTheIntervalShowsTheInterstitialBehindABlocker() {
        Backend.loadSampleData("http://127.0.0.1:1")
        ShadowLog.clear()
        val main = launchMain()
        val blocker = main.get().binding.mainActivityLoadingAdBlocker
        // Runs the lifecycle of leaving the main screen for a wallpaper and returning with Back,
        // in the order Android runs it.
        fun backFromAWallpaper() {
            val wallpaper = openWallpaper(main.get(), 0)
            main.pause().stop()
            wallpaper.get().onBackPressed()
            wallpaper.pause().stop().destroy()
            main.restart().resume()
        }

        // The first return comes before the interval has passed, so the blocker stays hidden.
        backFromAWallpaper()
        assertEquals(View.GONE, blocker.visibility)

        // Idling 90 s adds 90 to the timer, which carries it past the interval.
        idle(90_000)
        backFromAWallpaper()
        // The blocker covers the screen while the interstitial comes up, and Back during that time
        // must not finish the activity.
        assertEquals(View.VISIBLE, blocker.visibility)
        main.get().onBackPressed()
        assertFalse(main.get().isFinishing)

        // After 2 s the ad has shown once, the blocker is gone and the timer has been reset to 0.
        idle(2000)
        assertEquals(1, interstitialShows())
        assertEquals(View.GONE, blocker.visibility)
        assertEquals(0L, AppAdsSettings.interstitialTimer)
    }

    @Test
    fun aFailedInterstitialLoadIsRetriedTenSecondsLater() {
        Backend.loadSampleData("http://127.0.0.1:1")
        ShadowLog.clear()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val connected = manager.activeNetworkInfo
        val network = shadowOf(manager)
        // Having no active network makes the first interstitial load fail; the connection is
        // restored after that attempt.
        network.setActiveNetworkInfo(null)
        val main = launchMain()
        idle(200) // the ads settings arrive and the interstitial load fails
        network.setActiveNetworkInfo(connected)

        // Puts the counters into the state a Back after the interval leaves, without going through
        // a wallpaper.
        AppAdsSettings.interstitialTimer = 90
        AppAdsSettings.interstitialBackPressed = true
        // Coming back to the activity is what triggers the interstitial check; with no ad loaded,
        // nothing shows.
        main.pause().stop().restart().resume()
        idle(2000)
        assertEquals(0, interstitialShows())

        // The retry is due 10 s after the failure. The loop gives the background delay real time
        // to end and lets the main looper run the load.
        idle(10_000)
        repeat(20) { // the retry waits on Dispatchers.Default, then loads on the main thread
            Thread.sleep(50)
            idle()
        }
        AppAdsSettings.interstitialTimer = 90
        AppAdsSettings.interstitialBackPressed = true
        main.pause().stop().restart().resume()
        idle(2000)
        // The second return finds the retried ad loaded and shows it exactly once.
        assertEquals(1, interstitialShows())
    }
}
