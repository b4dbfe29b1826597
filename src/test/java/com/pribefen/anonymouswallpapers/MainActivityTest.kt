package com.pribefen.anonymouswallpapers

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.pribefen.anonymouswallpapers.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainActivityTest {
    @Before
    fun setUp() {
        Backend.clear()
        Backend.loadSampleData("http://127.0.0.1:1")
    }

    @Test
    fun launchShowsTitleAndTabs() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as MainActivity
        shadowOf(Looper.getMainLooper()).idle()
        println("ads=" + MyApp.instance.adsSettings + " chunk=" + MyApp.instance.wallpaperChunk?.uid)
        assertEquals("Anonymous Wallpapers", activity.binding.mainActivityToolbar.title)
        val tabs = activity.binding.mainActivityTabLayout
        assertEquals(listOf("For You", "Other"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }
}
