package com.pribefen.anonymouswallpapers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribefen.anonymouswallpapers.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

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
        val server = Backend.imageServer(System.getProperty("start.port", "8765").toInt())
        Backend.clear()
        Backend.loadSampleData(server.url("/").toString().removeSuffix("/"))

        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get() as MainActivity
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }

        val binding = activity.binding
        println("Application: ${app.javaClass.name}, launcher: ${launcher.name}")
        println("Toolbar title: ${binding.mainActivityToolbar.title}")
        val tabs = binding.mainActivityTabLayout
        println("Tabs: " + (0 until tabs.tabCount).joinToString { "\"${tabs.getTabAt(it)!!.text}\"" })
        val forYou = activity.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view)
        println("For You: ${forYou.adapter!!.itemCount} wallpapers")
        val other = activity.findViewById<RecyclerView>(R.id.fragment_app_item_list_recycler_view)
        val adapter = other.adapter!!
        println("Other:")
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(other, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val texts = listOf(R.id.app_item_label_text, R.id.app_item_text, R.id.app_items_wallpaper_count_text)
                .mapNotNull { holder.itemView.findViewById<TextView>(it)?.text }
            println("  " + texts.joinToString(" - "))
        }

        val root = activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        val file = File("target/start-screen.png")
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
        server.shutdown()
    }
}
