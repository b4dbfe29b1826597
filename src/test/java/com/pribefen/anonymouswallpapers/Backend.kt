package com.pribefen.anonymouswallpapers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.pribefen.anonymouswallpapers.ui.MainActivity
import com.pribefen.anonymouswallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.anonymouswallpapers.utils.AppAdsSettings
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.time.Duration
import javax.imageio.ImageIO

/** The backend the app talks to: the Firestore stand-in and an image server on 127.0.0.1. */
object Backend {
    /** Empties the Firestore stand-in, whose documents outlive each test's MyApp. */
    fun clear() {
        // Reaches the private "collections" map by reflection; renaming that field makes every
        // test fail in setUp.
        val field = FirebaseFirestore::class.java.getDeclaredField("collections").apply { isAccessible = true }
        (field.get(FirebaseFirestore.getInstance()) as MutableMap<*, *>).clear()
    }

    /** stubs/sample-data.json's documents by collection, their image URLs starting with [base]. */
    @Suppress("UNCHECKED_CAST")
    fun sampleData(base: String) =
        plain(JSONObject(File("stubs/sample-data.json").readText().replace("{base}", base))) as Map<String, List<MutableMap<String, Any?>>>

    /** Adds the documents through the stand-in's ordinary write calls. */
    fun load(data: Map<String, List<Any>>) = data.forEach { (collection, documents) ->
        documents.forEach { FirebaseFirestore.getInstance().collection(collection).add(it) }
    }

    /**
     * skip drops whole collections by name; for example, setOf("ads_settings") leaves that
     * collection empty.
     */
    fun loadSampleData(base: String, skip: Set<String> = emptySet()) = load(sampleData(base) - skip)

    /** Reads a whole collection back. */
    fun <T> documents(collection: String, type: Class<T>): List<T> {
        // get() returns a Task; idle lets it complete, since reading result earlier throws
        // IllegalStateException.
        val read = FirebaseFirestore.getInstance().collection(collection).get()
        idle()
        return read.result.toObjects(type)
    }

    /**
     * Turns the JSON into plain maps and lists for the write calls; JSON null stays as
     * JSONObject.NULL, not Kotlin null.
     */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }.toMutableMap()
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }.toMutableList()
        else -> value
    }

    /**
     * Serves a plain PNG of WxH pixels for any path ending in WxH.png, and text for any other; a
     * path with "missing" in it gets 404, and one with "broken" loses its connection halfway.
     */
    fun imageServer(port: Int = 0) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Checked before the size, so a path with "missing" gets 404 even if it ends in a
                // size and .png.
                if ("missing" in request.path!!) return MockResponse().setResponseCode(404)
                // Anchored at the end, so "/a/1080x1920.png" gives 1080 by 1920, while a query
                // string after .png gets text.
                val size = Regex("(\\d+)x(\\d+)\\.png$").find(request.path!!)
                    ?: return MockResponse().setBody("not an image")
                val (width, height) = size.destructured
                val image = BufferedImage(width.toInt(), height.toInt(), BufferedImage.TYPE_INT_RGB)
                image.createGraphics().apply {
                    // OR with 0x404040 raises every channel to at least 64, so no image is black,
                    // and different paths usually get different colours.
                    color = Color(request.path.hashCode() or 0x404040)
                    fillRect(0, 0, image.width, image.height)
                }
                val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray()))
                    .apply { if ("broken" in request.path!!) socketPolicy = SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY }
            }
        }
        start(InetAddress.getByName("127.0.0.1"), port)
    }
}

/** Runs the main looper's tasks that are due within [millis]. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Empties the backend and the counters that outlive each test's MyApp. */
fun resetApp() {
    // The counters are fields of an object, so they carry over between tests in the same JVM.
    Backend.clear()
    AppAdsSettings.interstitialTimer = 0
    AppAdsSettings.interstitialBackPressed = false
    AppAdsSettings.nativeTimer = 0
    AppAdsSettings.nativeCounter = 0
}

/**
 * Starts the launcher activity that the manifest names, as Android does; the user agreement is
 * accepted beforehand unless [agreed] is false.
 */
fun launchMain(agreed: Boolean = true): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    if (agreed) {
        // commit, not apply, so the write has finished before the activity reads it.
        app.getSharedPreferences("Anonymous Wallpapers", Context.MODE_PRIVATE).edit()
            .putBoolean("Anonymous Wallpapers terms accepted", true).commit()
    }
    // Throws when the manifest names no launcher activity.
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Starts the activity that [from] started last, as Android would. */
fun <T : Activity> startedBy(from: Activity): ActivityController<T> = start(shadowOf(from).nextStartedActivity)

/**
 * The intent must name a component; startedBy fails when [from] started nothing.
 */
private fun <T : Activity> start(intent: Intent): ActivityController<T> {
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<T>
    // setup takes the activity to resumed and visible; idle then runs queued main tasks such as
    // read listeners.
    return Robolectric.buildActivity(activityClass, intent).setup().also { idle() }
}

/** Opens the main app's wallpaper at [position] from the For You grid, as a user does. */
fun openWallpaper(main: MainActivity, position: Int): ActivityController<UseWallpaperActivity> {
    val grid = main.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view)
    // The holder is null when that position isn't laid out, so the item must be on screen.
    grid.findViewHolderForAdapterPosition(position)!!.itemView
        .findViewById<View>(R.id.wallpaper_list_item_clickable_ripple).performClick()
    return startedBy(main)
}

/** The texts that each row of the list shows, bound as the list binds them. */
fun rowTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter!!
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        listOf(R.id.app_item_label_text, R.id.app_item_text, R.id.app_items_wallpaper_count_text)
            .mapNotNull { holder.itemView.findViewById<TextView>(it)?.text }.joinToString(" - ")
    }
}

/** Runs the main looper until [done], while other threads (downloads) do their part. */
fun waitFor(done: () -> Boolean) {
    // 400 rounds of 25 ms sleep give about 10 seconds before timing out.
    repeat(400) {
        idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
