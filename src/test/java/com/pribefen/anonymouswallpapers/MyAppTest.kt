/*
 * Checks, under Robolectric, that the application object fills its ads settings, app item chunk
 * and wallpaper chunk from the sample backend data. It also checks that a value stays null when
 * its collection is skipped, and that the connection LiveData follows network loss. Each test
 * resets the app first and calls idle() after setup, so posted main-thread work has run before any
 * assertion.
 */
package com.pribefen.anonymouswallpapers

import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * LazyLoad.ON holds back creating the Application until it is first asked for, which lets a test
 * load data before MyApp exists.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MyAppTest {
    @Before
    fun setUp() {
        resetApp()
    }

    @Test
    fun loadsTheAdsSettingsAppItemsAndMergedWallpapers() {
        // The data goes in before getApplication() on the next line, so it is already there when
        // MyApp is created.
        Backend.loadSampleData("http://127.0.0.1:1")
        val app = RuntimeEnvironment.getApplication() as MyApp
        idle()

        assertEquals(90L, app.adsSettings!!.interstitial_ads_interval_seconds)
        assertEquals(listOf("aw", "cats", "dogs", "space"), app.appItemChunk!!.uid)
        assertEquals(listOf("aw1", "aw2", "aw3", "aw4"), app.wallpaperChunk!!.uid)
        assertEquals(listOf(1280L, 1920L, 2560L, 1000L), app.wallpaperChunk!!.height_in_pixels)
    }

    @Test
    fun missingDocumentsLeaveTheirValuesNull() {
        // skip names the collections left out; the app item chunk, which is not skipped, must
        // still load.
        Backend.loadSampleData("http://127.0.0.1:1", skip = setOf("ads_settings", "wallpaper_chunks"))
        val app = RuntimeEnvironment.getApplication() as MyApp
        idle()

        assertNull(app.adsSettings)
        assertNull(app.wallpaperChunk)
        assertNotNull(app.appItemChunk)
    }

    @Test
    fun connectionFollowsTheNetwork() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        // The assertion expects true on Robolectric's default network state, before anything
        // changes.
        assertEquals(true, app.connectionLiveData.value)

        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = shadowOf(manager)
        val disconnected = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED
        )
        // Marking the mobile network disconnected does not reach the app by itself; the registered
        // callbacks are told onLost by hand with the current active network.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, disconnected)
        network.networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        idle()
        assertEquals(false, app.connectionLiveData.value)
    }
}
