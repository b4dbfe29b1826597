/*
 * Boots the app against a local image server and the sample data, then lets the main looper and
 * background work run for a while. It then logs the toolbar title, the tab titles, the For You
 * count and the rows of the other list, and draws the whole window into a PNG. Native graphics
 * mode and the fixed 360x740dp xhdpi qualifier give the drawing real pixels at a set size.
 */
package com.pribefen.anonymouswallpapers

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/**
 * The start, not a test: runs the app in Robolectric the way Android starts it, on the sample
 * data, prints what the main screen shows and writes target/start-screen.png.
 * Run it with `mvn test -Dtest=StartApp`; -Dstart.port sets the image server's port.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // Uses port 8765 unless -Dstart.port is set; toInt throws on a value that is not a number.
        val server = Backend.imageServer(System.getProperty("start.port", "8765").toInt())
        Backend.clear()
        // The server root loses its trailing slash, because paths starting with / are appended to
        // it.
        Backend.loadSampleData(server.url("/").toString().removeSuffix("/"))

        val activity = launchMain(agreed = false).get()
        // Forty rounds of a 100 ms idle plus a 25 ms real sleep give about 4 s of looper time. The
        // real sleeps let the image server's threads reply, and the next idle then runs their
        // callbacks.
        repeat(40) {
            idle(100)
            Thread.sleep(25)
        }

        val binding = activity.binding
        println("Application: ${activity.application.javaClass.name}, launcher: ${activity.javaClass.name}")
        println("Toolbar title: ${binding.mainActivityToolbar.title}")
        val tabs = binding.mainActivityTabLayout
        println("Tabs: " + (0 until tabs.tabCount).joinToString { "\"${tabs.getTabAt(it)!!.text}\"" })
        val forYou = activity.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view)
        println("For You: ${forYou.adapter!!.itemCount} wallpapers")
        println("Other:")
        rowTexts(activity.findViewById(R.id.fragment_app_item_list_recycler_view)).forEach { println("  $it") }

        val root = activity.window.decorView
        // The decor view has its size from layout under the fixed qualifiers; ARGB_8888 keeps full
        // color, and the quality value 100 is ignored for lossless PNG.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        val file = File("target/start-screen.png")
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
        server.shutdown()
    }
}
