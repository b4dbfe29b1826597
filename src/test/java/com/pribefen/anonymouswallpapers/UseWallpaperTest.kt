/*
 * Tests the wallpaper detail screen end to end under Robolectric with native graphics. An image
 * server from Backend serves the pictures, sample data is loaded, the main screen is launched and
 * a For You wallpaper is opened. Helpers open the second wallpaper with storage access granted,
 * tap the set-wallpaper button to get the bottom sheet, and tap a sheet row and wait for its
 * toast. The tests cover the storage permission and rationale flow, setting the home, lock and
 * both screens, downloads that fail or are not images, saving once to a MediaStore table, stored
 * reports, and a native ad page added to the carousel.
 */
package com.pribefen.anonymouswallpapers

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribefen.anonymouswallpapers.data.model.Report
import com.pribefen.anonymouswallpapers.ui.ReportDialog
import com.pribefen.anonymouswallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.anonymouswallpapers.utils.PermissionControls
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A MediaStore images table in SQLite, with each row's file in the cache folder. */
class MediaStoreProvider : ContentProvider() {
    /**
     * An in-memory database from create(null); each provider set up by a test starts with an empty
     * table.
     */
    lateinit var images: SQLiteDatabase

    override fun onCreate(): Boolean {
        images = SQLiteDatabase.create(null)
        // The columns match the MediaStore fields the tests read back; _id as INTEGER PRIMARY KEY
        // is the rowid that insert returns.
        images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _size INTEGER, _display_name TEXT, mime_type TEXT, title TEXT, relative_path TEXT)")
        return true
    }

    /**
     * The uri is ignored: every query reads the one images table, with no grouping or having.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        images.query("images", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Appends the new row id to the uri, so row 7 gives a uri ending in /7, which openFile parses
     * back; a failed insert returns -1, and that is appended as it is.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, images.insert("images", null, values))

    /**
     * Reads and writes go to the cache file named after the row id; parseMode turns a mode string
     * such as "w" or "r" into flags, and opening for read fails if no file was written.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))

    /**
     * Row 7 maps to cacheDir/media-7; the save test decodes the saved image from here.
     */
    fun file(id: Long) = File(context!!.cacheDir, "media-$id")

    /**
     * The same type is returned for every uri; update and delete change nothing and report zero
     * rows.
     */
    override fun getType(uri: Uri) = "image/webp"
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UseWallpaperTest {
    /**
     * A fresh image server for each test, shut down in tearDown.
     */
    private lateinit var server: MockWebServer
    /**
     * Both storage permissions in the order the app is expected to request them; assertArrayEquals
     * also compares order.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        resetApp()
        server = Backend.imageServer()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * The server root without its trailing slash, so the sample URLs are this base plus a path
     * starting with /.
     */
    private fun base() = server.url("/").toString().removeSuffix("/")

    /** Opens the second wallpaper of For You (aw2, 1080x1920) with storage access granted. */
    private fun openSecond(data: Map<String, List<Any>> = Backend.sampleData(base())): UseWallpaperActivity {
        // Data is loaded and permissions are granted before launching, so both the main screen and
        // later button taps see them.
        Backend.load(data)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        // Index 1 is the second For You item.
        return openWallpaper(launchMain().get(), 1).get()
    }

    /**
     * Returns null only if no dialog has been shown yet; the cast throws if the latest dialog is
     * of another type, such as the rationale AlertDialog.
     */
    private fun bottomSheet(activity: UseWallpaperActivity): BottomSheetDialog? {
        activity.findViewById<View>(R.id.set_wallpaper_button).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog?
    }

    private fun toastAfterTapping(activity: UseWallpaperActivity, row: Int): String {
        // The reset comes first, so the wait below sees only this tap's toast and not one left
        // from an earlier call.
        ShadowToast.reset()
        bottomSheet(activity)!!.findViewById<View>(row)!!.performClick()
        // The toast may come only after the download replies, so one idle is not enough; waitFor
        // repeats until a toast exists.
        waitFor { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theButtonOpensTheBottomSheetOnlyWithStoragePermission() {
        Backend.loadSampleData(base())
        val activity = openWallpaper(launchMain().get(), 1).get()
        // Without the permission no sheet opens, and a request for both storage permissions is
        // recorded instead.
        assertNull(bottomSheet(activity))
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(storage, request.requestedPermissions)
        // Answers that request as denied for both, with the request code the activity chose.
        activity.onRequestPermissionsResult(request.requestCode, storage, IntArray(2) { PackageManager.PERMISSION_DENIED })
        idle()
        // After a denial no dialog of any kind appears, neither sheet nor rationale.
        assertNull(ShadowDialog.getLatestDialog())

        // Granting through the application shadow lets the next tap open the sheet directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        assertTrue(bottomSheet(activity)!!.isShowing)
    }

    @Test
    fun aRationaleComesFirstWhenAndroidAsksForOne() {
        Backend.loadSampleData(base())
        val activity = openWallpaper(launchMain().get(), 1).get()
        // Makes Android report that a rationale should be shown for the first permission, so the
        // tap shows the explanation before any request.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(storage[0], true)
        activity.findViewById<View>(R.id.set_wallpaper_button).performClick()
        idle()
        val rationale = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("We need storage permission to save wallpaper on your phone.", shadowOf(rationale).message)
        // Null here means no permission request has been made yet.
        assertNull(shadowOf(activity).lastRequestedPermission)

        // The positive button goes on to the real request for both permissions.
        rationale.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertArrayEquals(storage, shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Back on the rationale ends the request as not granted.
        var granted: Boolean? = null
        // Called directly so that its callback can be seen; granted stays null until the callback
        // runs, and the rationale flag set above makes this call show a rationale too.
        PermissionControls().ensurePermissions(activity, storage.toList(), "Why") { granted = it }
        idle()
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertEquals(false, granted)
    }

    @Test
    fun homeLockAndBothSetTheCroppedOriginal() {
        val activity = openSecond()
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))

        // Home only: the toast text comes from the sheet's home row.
        assertEquals("Home Screen Wallpaper Updated", toastAfterTapping(activity, R.id.use_wallpaper_home_screen))
        val home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        val screen = activity.resources.displayMetrics
        // The home bitmap is the screen in portrait, short side by long side of the display
        // metrics, so the original is cropped to the screen.
        assertEquals(minOf(screen.widthPixels, screen.heightPixels) to maxOf(screen.widthPixels, screen.heightPixels), home.width to home.height)
        // Setting home leaves the lock wallpaper unset.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))

        assertEquals("Lock Screen Wallpaper Updated", toastAfterTapping(activity, R.id.use_wallpaper_lock_screen))
        // Lock gets the same pixels, since the same page is still shown.
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!.sameAs(home))

        // Both screens get the wallpaper of the page shown now.
        activity.findViewById<ViewPager2>(R.id.wallpaper_carousel_pager).currentItem = 2
        idle()
        // Setting both screens still shows the home-screen message.
        assertEquals("Home Screen Wallpaper Updated", toastAfterTapping(activity, R.id.use_wallpaper_both_screen))
        val both = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertFalse(both.sameAs(home))
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!.sameAs(both))
        // Takes every request the server got in this test, in order, calling takeRequest
        // requestCount times, and keeps only the original-image paths.
        val originals = (0 until server.requestCount).map { server.takeRequest().path!! }.filter { "original" in it }
        // The last path segment, the size part, is dropped: aw2 twice for home and lock, then aw3
        // for both, so each set fetches the original again.
        assertEquals(listOf("aw2", "aw2", "aw3").map { "/$it/original/" }, originals.map { it.substringBeforeLast("/") + "/" })
    }

    @Test
    fun aDownloadThatIsNoImageSetsNothing() {
        val data = Backend.sampleData(base())
        (data.getValue("wallpaper_chunks")[0]["url_original"] as MutableList<Any?>)[1] = base() + "/aw2/original"
        // The second wallpaper's url_original is now base plus /aw2/original, a reply the test
        // name says is no image.
        val activity = openSecond(data)

        assertEquals("Couldn't download the image. Try again.", toastAfterTapping(activity, R.id.use_wallpaper_home_screen))
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        // bottom_dialog_blocker hidden again means the sheet takes taps once more after the
        // failure.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottom_dialog_blocker).visibility)
    }

    @Test
    fun aFailedDownloadSetsAndSavesNothingAndFreesTheSheet() {
        // Registers the MediaStoreProvider under the media authority, so saves from the app reach
        // its table, which the test reads at the end.
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val activity = openSecond()
        // The activity's shared wallpaper list is edited in place, so replacing item 1 with a copy
        // changes which URL the next tap downloads.
        val wallpapers = UseWallpaperActivity.wallpaperList!!
        // An error response, a refused connection and a connection lost halfway.
        for (url in listOf(base() + "/missing/1080x1920.png", "http://127.0.0.1:1/1080x1920.png", base() + "/broken/1080x1920.png")) {
            wallpapers[1] = wallpapers[1].copy(url_original = url)
            // Each failing URL is tried for both setting the home screen and saving.
            for (row in listOf(R.id.use_wallpaper_home_screen, R.id.use_wallpaper_save_to_device)) {
                ShadowToast.reset()
                val sheet = bottomSheet(activity)!!
                sheet.findViewById<View>(row)!!.performClick()
                // Waits for this exact failure text, not just any toast.
                waitFor { ShadowToast.getTextOfLatestToast() == "Couldn't download the image. Try again." }
                assertEquals(View.GONE, sheet.findViewById<View>(R.id.bottom_dialog_blocker)!!.visibility)
            }
        }
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        // No failure inserted a row into the images table.
        assertEquals(0, media.images.query("images", null, null, null, null, null, null).use { it.count })
    }

    @Test
    fun saveToDeviceStoresTheFileInPicturesOnce() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val activity = openSecond()

        // Saved twice, yet the table ends with one row below, so saving the same wallpaper again
        // adds no row.
        assertEquals("File saved", toastAfterTapping(activity, R.id.use_wallpaper_save_to_device))
        assertEquals("File saved", toastAfterTapping(activity, R.id.use_wallpaper_save_to_device))

        media.images.query("images", arrayOf("_id", "_display_name", "mime_type", "relative_path"), null, null, null, null, null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Columns 1 to 3 of the projection: display name from the wallpaper id plus .webp, the
            // type, and the Pictures subfolder.
            assertEquals(listOf("aw2.webp", "image/webp", "Pictures/AnonymousWallpapers"), (1..3).map(it::getString))
            // The row id names the cache file that openFile wrote to.
            val saved = BitmapFactory.decodeFile(media.file(it.getLong(0)).path)
            // 1080x1920 is aw2's own size, so saving keeps the original uncropped.
            assertEquals(1080 to 1920, saved.width to saved.height)
        }
    }

    @Test
    fun aReportIsStoredOnConfirmAndNotOnCancel() {
        val activity = openSecond()
        // Opens the report dialog from the menu each time and returns the ReportDialog fragment's
        // view, found by its tag.
        fun openDialog(): View {
            shadowOf(activity).clickMenuItem(R.id.use_wallpaper_menu_report_btn)
            idle()
            return (activity.supportFragmentManager.findFragmentByTag("Report Dialog") as ReportDialog).requireView()
        }

        openDialog().findViewById<View>(R.id.report_dialog_cancel_btn).performClick()
        idle()
        // Cancel stores nothing in the reports collection.
        assertEquals(0, Backend.documents("reports", Report::class.java).size)

        val dialog = openDialog()
        val confirm = dialog.findViewById<Button>(R.id.report_dialog_confirm_btn)
        // Confirm stays disabled until a category is picked.
        assertFalse(confirm.isEnabled)
        (dialog.findViewById<RadioGroup>(R.id.report_dialog_radio_group).getChildAt(1) as RadioButton).performClick()
        assertTrue(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.report_dialog_comment_edit_text).setText("Not free to share")
        confirm.performClick()
        idle()

        assertEquals("Report submitted.", ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one report was stored over both dialogs.
        val report = Backend.documents("reports", Report::class.java).single()
        assertEquals(
            listOf("aw2", base() + "/aw2/small/135x240.png", "Copyright infringement", "Not free to share", "Anonymous Wallpapers"),
            listOf(report.wallpaper_id, report.wallpaper_url_preview_small, report.category, report.comment, report.app_name)
        )
        // A newly stored report starts out not archived.
        assertFalse(report.archived)
    }

    @Test
    fun aNativeAdPageComesAfterTheIntervalAndLocksSwipingBriefly() {
        val activity = openSecond()
        val pager = activity.findViewById<ViewPager2>(R.id.wallpaper_carousel_pager)
        for (page in listOf(2, 3, 2, 1, 0, 1)) {
            pager.currentItem = page
            idle()
        }
        // After 29 s of idle time the list still holds just the four wallpapers; one more second,
        // 30 s in all, adds the ad item.
        idle(29_000)
        assertEquals(4, UseWallpaperActivity.wallpaperList!!.size)
        idle(1000)
        // Seven pages ahead of page 1 is past the end, so the ad goes in at the last page.
        assertEquals(listOf(0, 0, 0, 1, 0), UseWallpaperActivity.wallpaperList!!.map { it.VIEW_TYPE })

        // Page 3 is now the ad item, the one with VIEW_TYPE 1.
        pager.currentItem = 3
        idle()
        // On the ad page the wallpaper details and the set button are hidden and swiping is
        // switched off.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.wallpaper_metadata_container).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.set_wallpaper_button).visibility)
        assertFalse(pager.isUserInputEnabled)
        // ViewPager2's first child is its inner RecyclerView, whose holder at position 3 is the ad
        // page; the title shows the loaded native ad's headline.
        val ad = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Test ad", ad.findViewById<TextView>(R.id.native_ad_title).text)

        // Two seconds later swiping is turned back on.
        idle(2000)
        assertTrue(pager.isUserInputEnabled)
    }
}
