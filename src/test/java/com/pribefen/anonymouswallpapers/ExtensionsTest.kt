/*
 * Unit-tests the utils extensions with hand-built models instead of backend data. The cases are
 * byte labels, merging wallpaper chunks and expanding them into wallpapers, splitting app item
 * chunks, network availability, and portrait screen size. The chunk helper fills every parallel
 * list of a WallpaperChunk in step, with strings and numbers derived from each uid and index, so a
 * test can tell whether fields stay paired after merging. The network and screen cases steer
 * Robolectric shadows and qualifiers rather than a device.
 */
package com.pribefen.anonymouswallpapers

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.pribefen.anonymouswallpapers.data.model.AppItemChunk
import com.pribefen.anonymouswallpapers.data.model.WallpaperChunk
import com.pribefen.anonymouswallpapers.utils.bytesToLabel
import com.pribefen.anonymouswallpapers.utils.getScreenSizePortrait
import com.pribefen.anonymouswallpapers.utils.isNetworkAvailable
import com.pribefen.anonymouswallpapers.utils.toAppItemList
import com.pribefen.anonymouswallpapers.utils.toBigChunk
import com.pribefen.anonymouswallpapers.utils.toWallpaperList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    /**
     * Each per-wallpaper list gets one entry per uid at the same index. The numbers grow with the
     * index within this chunk only, so the first uid of any chunk gets width 1000 and height 2000.
     */
    private fun chunk(app: String, vararg uids: String) = WallpaperChunk().apply {
        app_name = app
        for ((i, uid) in uids.withIndex()) {
            this.uid.add(uid)
            url_preview_small.add("$uid-small")
            url_preview_big.add("$uid-big")
            url_original.add("$uid-original")
            blur_base64.add("$uid-blur")
            size_in_bytes.add(1000L + i)
            height_in_pixels.add(2000L + i)
            width_in_pixels.add(1000L + i)
        }
    }

    @Test
    fun sizeLabelsRoundDownAndSwitchUnitsAboveEachPowerOf1024() {
        // 1024 stays in B because only values above 1024 switch unit, and 1025 rounds down to 1
        // KB. 3,000,000 bytes is about 2.86 MB and rounds down to 2 MB.
        assertEquals(
            listOf("1024 B", "1 KB", "1024 KB", "1 MB", "2 MB"),
            listOf(1024, 1025, 1024 * 1024, 1024 * 1024 + 1, 3_000_000).map { it.bytesToLabel() }
        )
    }

    @Test
    fun chunksMergeInOrderAndKeepEachWallpapersFieldsTogether() {
        // The merged chunk keeps the first chunk's app name.
        val wallpapers = listOf(chunk("Cats", "a", "b"), chunk("Dogs", "c")).toBigChunk().also {
            assertEquals("Cats", it.app_name)
        }.toWallpaperList()

        assertEquals(listOf("a", "b", "c"), wallpapers.map { it.uid })
        // c is index 0 of its own chunk, so it carries width 1000 and height 2000 even though it
        // is third after merging.
        assertEquals(listOf("c-original", 1000L, 2000L), wallpapers[2].let { listOf(it.url_original, it.width_in_pixels, it.height_in_pixels) })
        // An empty list still yields a chunk, marked by this name and holding no wallpapers.
        assertEquals("can't load wallpapers", emptyList<WallpaperChunk>().toBigChunk().app_name)
        assertTrue(emptyList<WallpaperChunk>().toBigChunk().toWallpaperList().isEmpty())
    }

    @Test
    fun appItemsSplitTheirCategoryListsAtCommas() {
        // The lists are positional and describe two apps side by side: index 0 is Main and index 1
        // is Cats.
        val apps = AppItemChunk(
            "chunk", listOf("main", "cats"), listOf("cats,dogs", ""), listOf("space", ""), listOf("Main", "Cats"),
            listOf("main.png", "cats.png"), listOf("m", "c"), listOf(4L, 2L), listOf(Date(), Date())
        ).toAppItemList()

        assertEquals(listOf("cats", "dogs"), apps[0].subcategories_uid)
        assertEquals(listOf("space"), apps[0].other_categories_uid)
        // An empty string splits into one empty entry, not an empty list, as String.split does in
        // Kotlin.
        assertEquals(listOf(""), apps[1].subcategories_uid)
        assertEquals("Cats" to 2L, apps[1].app_name to apps[1].number_of_wallpapers)
    }

    @Test
    fun theNetworkCountsAsAvailableWhenMobileOrWifiIsConnected() {
        val app = RuntimeEnvironment.getApplication()
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Builds a NetworkInfo whose detailed state matches the connected or disconnected state
        // asked for.
        fun info(type: Int, state: NetworkInfo.State) = ShadowNetworkInfo.newInstance(
            if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            type, 0, true, state
        )
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED))
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED))
        // With both types down the network is unavailable; wifi alone being connected is enough to
        // make it available.
        assertFalse(app.isNetworkAvailable())
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED))
        assertTrue(app.isNetworkAvailable())
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    fun theScreenSizeIsGivenInPortraitEvenInLandscape() {
        val size = Robolectric.buildActivity(Activity::class.java).setup().get().getScreenSizePortrait()
        // The shorter side comes out as x and the longer as y whatever the orientation; at the
        // default density 1 dp equals 1 px, so these are the same numbers.
        assertEquals(320 to 470, size.x to size.y)
    }
}
