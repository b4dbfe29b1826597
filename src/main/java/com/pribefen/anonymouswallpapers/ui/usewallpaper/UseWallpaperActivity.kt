/*
 * Shows wallpapers from a shared list in a swipeable carousel, and lets the user set the one on
 * screen as the home, lock or both wallpapers, or save it to the device's pictures. The activity
 * finishes at once unless the caller filled wallpaperList first. The carousel fragment reports
 * each page change to onPageChanged, which updates currentPosition; downloads, reports and
 * metadata all read the list at that index. A once-a-second loop inserts native ad placeholders
 * into the same list and notifies the fragment's adapter. The set button requests storage
 * permissions, then opens a bottom sheet whose rows download the original on the IO dispatcher and
 * report back on Main through onFinished or onFailed callbacks.
 */
package com.pribefen.anonymouswallpapers.ui.usewallpaper

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.app.WallpaperManager
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribefen.anonymouswallpapers.MyApp
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Report
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.data.source.RetrofitInstance
import com.pribefen.anonymouswallpapers.data.source.report.IReportDao
import com.pribefen.anonymouswallpapers.data.source.report.ReportDaoFirebase
import com.pribefen.anonymouswallpapers.databinding.ActivityUseWallpaperBinding
import com.pribefen.anonymouswallpapers.databinding.UseWallpaperBottomDialogBinding
import com.pribefen.anonymouswallpapers.ui.ReportDialog
import com.pribefen.anonymouswallpapers.utils.AppAdsSettings
import com.pribefen.anonymouswallpapers.utils.BetterActivityResult
import com.pribefen.anonymouswallpapers.utils.IBetterResultCaller
import com.pribefen.anonymouswallpapers.utils.IPermissionControls
import com.pribefen.anonymouswallpapers.utils.PermissionControls
import com.pribefen.anonymouswallpapers.utils.bytesToLabel
import com.pribefen.anonymouswallpapers.utils.getScreenSizePortrait

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * Receives page changes from the carousel fragment and submitted reports from ReportDialog, and
 * exposes its two result launchers through IBetterResultCaller.
 */
class UseWallpaperActivity : AppCompatActivity(), WallpaperCarouselFragment.OnPageChangedListener, ReportDialog.ReportDialogListener, IBetterResultCaller {

    private lateinit var binding: ActivityUseWallpaperBinding
    private lateinit var fragment: WallpaperCarouselFragment
    /**
     * Index into wallpaperList of the page on screen. It starts at 0 and changes only in
     * onPageChanged; ad insertion, downloads and reports all read it.
     */
    private var currentPosition = 0

    // must be initialized before oncreate
    private val resultActivityLauncher = BetterActivityResult.registerActivityForResult(this)
    /**
     * Hands the launcher registered above to callers that work through IBetterResultCaller.
     */
    override fun getResultActivityLauncher(): BetterActivityResult<Intent, ActivityResult> {
        return this.resultActivityLauncher
    }

    // must be initialized before oncreate
    private val permissionActivityLauncher = BetterActivityResult.registerActivityForPermission(this)
    override fun getPermissionActivityLauncher(): BetterActivityResult<Array<String>, Map<String, Boolean>> {
        return this.permissionActivityLauncher
    }

    // permission controls
    private val permissionControls: IPermissionControls = PermissionControls()

    // ad settings and counters
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // nothing to show without a wallpaper list
        if (wallpaperList == null) {
            // finish() does not stop onCreate, so the return is needed; every later step
            // dereferences wallpaperList with !!.
            finish()
            return
        }

        // set activity title and toolbar buttons
        binding.activityUseWallpaperToolbar.title = ""
        setSupportActionBar(binding.activityUseWallpaperToolbar)
        binding.activityUseWallpaperToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // register for network changes
        val connectionLiveData = MyApp.instance.connectionLiveData
        // While offline, a non-cancelable dialog is shown. Retry assigns the current value back to
        // the LiveData, which notifies observers again, so if the device is still offline the
        // dialog reappears. Exit closes every activity in the task through finishAffinity.
        connectionLiveData.observe(this) { isConnected: Boolean ->
            if (!isConnected) {
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("Network unavailable")
                    .setIcon(R.drawable.ic_network_error)
                    .setMessage("Please check your internet connection and try again.")
                    .setPositiveButton("Retry") { dialog: DialogInterface?, which: Int ->
                        MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
                    }
                    .setNegativeButton("Exit") { dialog: DialogInterface?, which: Int -> this.finishAffinity() }
                    .show()
            }
        }
        // Re-sets the value only when one exists, because the observer above takes a non-null
        // Boolean.
        if (MyApp.instance.connectionLiveData.value != null) {
            MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
        }

        // setup viewpager
        fragment = supportFragmentManager.findFragmentById(R.id.wallpaper_carousel_fragment_container) as WallpaperCarouselFragment

        // button on click
        binding.setWallpaperButton.setOnClickListener {
            // request write external storage permissions
            val list: MutableList<String> = ArrayList()
            // The bottom sheet can both write the image to public storage and read it, so both
            // permissions are requested together.
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // The bottom sheet opens only when the callback reports granted as true. A denial does
            // nothing further here.
            permissionControls.ensurePermissions(
                    this,
                    list,
                    "We need storage permission to save wallpaper on your phone."
            ) { granted: Boolean -> if (granted) showBottomSheetDialog() }
        }

        // ad timers init
        lifecycleScope.launchWhenCreated {
            // Each second, nativeTimer goes up by one. Once it reaches native_ads_interval_seconds
            // and nativeCounter (the number of page changes since the last insert) reaches
            // native_ads_interval_positions, an ad slot is inserted ahead of the current page. For
            // example, with currentPosition 3 and an interval of 5, the target is 8; in a 6-item
            // list, lastIndex is 5, so the slot goes in at 5. The timer keeps growing past its
            // threshold until both conditions hold.
            while (true) {
                delay(1000)
                AppAdsSettings.nativeTimer += 1
                if (AppAdsSettings.nativeTimer >= MyApp.instance.adsSettings!!.native_ads_interval_seconds) {
                    if (AppAdsSettings.nativeCounter >= MyApp.instance.adsSettings!!.native_ads_interval_positions) {
                        // move ahead
                        var targetInsertPosition = (currentPosition + MyApp.instance.adsSettings!!.native_ads_interval_positions).toInt()
                        // check for out of bounds
                        if (targetInsertPosition > wallpaperList!!.lastIndex) targetInsertPosition = wallpaperList!!.lastIndex
                        // insert view; view type 1 marks a native ad slot
                        wallpaperList!!.add(targetInsertPosition, Wallpaper(1))
                        // notify
                        fragment.adapter.notifyItemInserted(targetInsertPosition)

                        // Both counters reset only after an insert, so each new ad needs a full
                        // interval of time and of page changes.
                        AppAdsSettings.nativeCounter = 0
                        AppAdsSettings.nativeTimer = 0
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // Sets a flag in AppAdsSettings before leaving. The toolbar's navigation button also comes
        // through here.
        AppAdsSettings.interstitialBackPressed = true
        super.onBackPressed()
    }

    override fun onDestroy() {
        // ad counters
        adView?.destroy()
        // The counters live in the shared AppAdsSettings object, so they are zeroed here and the
        // next opening of this screen starts a fresh interval.
        AppAdsSettings.nativeCounter = 0
        AppAdsSettings.nativeTimer = 0
        // destroy
        super.onDestroy()
    }

    /**
     * Every page change adds one to nativeCounter, including changes onto or off an ad slot.
     */
    override fun onPageChanged(position: Int) {

        // update internal counter
        AppAdsSettings.nativeCounter += 1

        // hide buttons and menus if its an ad else make them visible
        currentPosition = position
        // Shows the size as width X height, for example "1080X1920".
        binding.imageDimensionsText.text = "${wallpaperList!![position].width_in_pixels}X${wallpaperList!![position].height_in_pixels}"
        binding.imageFileSizeText.text = wallpaperList!![position].size_in_bytes.toInt().bytesToLabel()


        // VIEW_TYPE 1 marks the ad slots inserted by the timer loop. On these slots, the metadata
        // and set button are hidden and swiping is locked for 2 seconds while a progress bar
        // shows.
        if (wallpaperList!![position].VIEW_TYPE == 1) {

            // scrolled onto ad
            binding.wallpaperMetadataContainer.visibility = View.INVISIBLE
            binding.setWallpaperButton.visibility = View.INVISIBLE
            binding.carouselAdProgressBar.visibility = View.VISIBLE
            fragment.viewPager.isUserInputEnabled = false

            // countdown
            lifecycleScope.launch {
                // lifecycleScope starts on the main dispatcher, so the wait does not block the UI,
                // and the views are touched on Main.
                delay(2000)
                withContext(Dispatchers.Main) {
                    // unlock
                    binding.carouselAdProgressBar.visibility = View.INVISIBLE
                    fragment.viewPager.isUserInputEnabled = true
                }

            }

        } else {

            // scrolled onto normal wallpaper
            binding.wallpaperMetadataContainer.visibility = View.VISIBLE
            binding.setWallpaperButton.visibility = View.VISIBLE
            binding.carouselAdProgressBar.visibility = View.INVISIBLE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_use_wallpaper_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports the wallpaper at currentPosition.
        if (item.itemId == R.id.use_wallpaper_menu_report_btn) {

            ReportDialog.newInstance(wallpaperList!![currentPosition])
                    .show(supportFragmentManager, "Report Dialog")

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showBottomSheetDialog() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val binding = UseWallpaperBottomDialogBinding.inflate(layoutInflater)
        // This local binding shadows the activity's binding field, so within this method binding
        // refers to the bottom sheet's views.
        bottomSheetDialog.setContentView(binding.root)
        // a failed download lifts the blocker, so another row can be tried
        val onFailed = { binding.bottomDialogBlocker.visibility = View.GONE }

        // all screens
        binding.useWallpaperHomeScreen.setOnClickListener {
            binding.bottomDialogBlocker.visibility = View.VISIBLE
            // The blocker is made visible before setWallpaper starts and stays up until the dialog
            // is dismissed in onFinished, or onFailed hides it.
            setWallpaper(WallpaperManager.FLAG_SYSTEM, onFailed) {
                Toast.makeText(this, "Home Screen Wallpaper Updated", Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }
        // Same flow as the home row, with FLAG_LOCK.
        binding.useWallpaperLockScreen.setOnClickListener {
            binding.bottomDialogBlocker.visibility = View.VISIBLE
            setWallpaper(WallpaperManager.FLAG_LOCK, onFailed) {
                Toast.makeText(this, "Lock Screen Wallpaper Updated", Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }
        binding.useWallpaperBothScreen.setOnClickListener {
            binding.bottomDialogBlocker.visibility = View.VISIBLE
            // -1 is the value setWallpaper treats as "both screens"; it then makes two setBitmap
            // calls.
            setWallpaper(-1, onFailed) {
                Toast.makeText(this, "Home Screen Wallpaper Updated", Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }

        // save to storage
        binding.useWallpaperSaveToDevice.setOnClickListener {
            binding.bottomDialogBlocker.visibility = View.VISIBLE
            // Saving reuses the same blocker and callbacks as the wallpaper rows.
            saveFileMediaStorage(onFailed) {
                Toast.makeText(this, "File saved", Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }

        // show bottom sheet
        bottomSheetDialog.show()
    }

    /**
     * Runs entirely on the IO dispatcher: download, decode, crop, then setBitmap. Each outcome
     * switches to Main before calling onFinished or onFailed, so the callbacks can touch views.
     */
    private fun setWallpaper(screenType: Int, onFailed: () -> Unit, onFinished: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {

            // set file path
            val path = getExternalFilesDir("test")!!.absolutePath + "/" + wallpaperList!![currentPosition].uid + ".webp"

            // get file from server and save it locally
            if (downloadOriginal(path)) {

                // set as wallpaper

                // decode bitmap
                // BitmapFactory.decodeFile returns null when the file cannot be decoded. In that
                // case a toast is shown and the coroutine ends with onFailed.
                val bitmapOrigin = BitmapFactory.decodeFile(path) ?: run {
                    downloadFailed(onFailed)
                    return@launch
                }

                // resize and crop bitmap to fit current screen size
                val screenSize = this@UseWallpaperActivity.getScreenSizePortrait()
                // Scales the image to fill the portrait screen, then crops the centre. For
                // example, a 2000x3000 source on a 1080x1920 screen scales by max(0.54, 0.64) =
                // 0.64 to 1280x1920, then trims to 1080 wide.
                val bitmapTrimmed = ThumbnailUtils.extractThumbnail(bitmapOrigin, screenSize.x, screenSize.y)

                // finally, set, still off the main thread; the wallpaper service may fail
                try {
                    // The same cropped bitmap is applied first to the home screen and then to the
                    // lock screen. The null crop hint uses the whole bitmap, and true allows the
                    // wallpaper to be backed up.
                    if (screenType == -1) {
                        WallpaperManager.getInstance(this@UseWallpaperActivity).setBitmap(bitmapTrimmed, null, true, WallpaperManager.FLAG_SYSTEM)
                        WallpaperManager.getInstance(this@UseWallpaperActivity).setBitmap(bitmapTrimmed, null, true, WallpaperManager.FLAG_LOCK)
                    } else WallpaperManager.getInstance(this@UseWallpaperActivity).setBitmap(bitmapTrimmed, null, true, screenType)
                } catch (e: IOException) {
                    // Only IOException is caught here. Its message is shown, and onFailed lifts
                    // the blocker.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@UseWallpaperActivity, e.message, Toast.LENGTH_SHORT).show()
                        onFailed()
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    onFinished()
                }

            } else downloadFailed(onFailed)

        }
    }

    /**
     * Downloads the original to the same app-specific path that setWallpaper uses, then copies it
     * into the shared image collection. onFailed runs only when the download fails.
     */
    private fun saveFileMediaStorage(onFailed: () -> Unit, onFinished: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {

            // set file path
            val path = getExternalFilesDir("test")!!.absolutePath + "/" + wallpaperList!![currentPosition].uid + ".webp"

            // get file from server and save it locally
            if (downloadOriginal(path)) {

                // save it to storage
                insertMediaStore(localFile = File(path))

                // exit
                withContext(Dispatchers.Main) {
                    onFinished()
                }

            } else downloadFailed(onFailed)

        }
    }

    /**
     * Downloads the current wallpaper's original to the path. False when the download fails: a
     * network error leaves no response, an error response has no body, and a download that
     * breaks off is not saved.
     */
    private suspend fun downloadOriginal(path: String): Boolean {
        // A network failure becomes null, so the check below treats it like an error response.
        // Other exception types pass up to the coroutine.
        val responseBody = try {
            RetrofitInstance.getApi().downloadFile(wallpaperList!![currentPosition].url_original)
        } catch (e: IOException) {
            null
        }
        // The && stops before saveFileLocal when there is no body. Otherwise the result is whether
        // the whole stream reached the file.
        return responseBody?.body() != null && saveFileLocal(responseBody.body()!!, path)
    }

    /**
     * Shared by both flows. It switches to Main so the toast and the view changes in onFailed run
     * on the UI thread.
     */
    private suspend fun downloadFailed(onFailed: () -> Unit) = withContext(Dispatchers.Main) {
        Toast.makeText(this@UseWallpaperActivity, "Couldn't download the image. Try again.", Toast.LENGTH_SHORT).show()
        onFailed()
    }

    /**
     * This runs on the IO dispatcher, so the error toast is posted to Main. Exceptions are caught
     * here, and false tells the caller that the file at the path is not whole. The body is closed
     * either way.
     */
    private fun saveFileLocal(body: ResponseBody, pathToSave: String): Boolean {
        try {
            // get input stream from server
            val inputStream = body.byteStream()
            // write stream to file using file output stream
            FileOutputStream(pathToSave).use { stream ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // read returns the number of bytes filled or -1 at the end, and only that many
                // bytes are written. A 10,000-byte body is written as 4096, 4096 and 1808 bytes.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    stream.write(buffer, 0, read)
                }
                stream.flush()
            }
            return true
        } catch (e: Exception) {
            // This function is not suspending, so the toast is posted through a separate coroutine
            // on Main instead of withContext.
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@UseWallpaperActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Runs after both the return true and the catch, so the response body is closed on
            // every path.
            body.close()
        }
        return false
    }

    /**
     * Copies the local file into MediaStore under Pictures in a folder named after the app. It
     * first looks for an image with the same byte size and display name; if one exists, it returns
     * without inserting anything.
     */
    private fun insertMediaStore(localFile: File) {
        // Keeps only ASCII letters and digits: "Anonymous Wallpapers" becomes
        // "AnonymousWallpapers".
        val app_name_stripped = "Anonymous Wallpapers".replace("[^A-Za-z0-9]".toRegex(), "")
        val name = localFile.name
        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + app_name_stripped
        val relativeLocation = "Pictures/" + app_name_stripped
        val PROJECTION = arrayOf(MediaStore.Images.Media._ID)
        val SELECTION_ID = MediaStore.Images.Media.SIZE + " = ? AND " + MediaStore.Images.Media.DISPLAY_NAME + " = ?"
        // Selection arguments are strings, so the byte length is passed as text to match the SIZE
        // column.
        val selectionArgs = arrayOf(localFile.length().toString(), name)
        val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, SELECTION_ID, selectionArgs, null)
        if (cursor != null) {
            // moveToFirst is true when at least one matching row exists. The cursor is closed
            // before the early return.
            if (cursor.moveToFirst()) {
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                cursor.getString(idIndex)
                // image already exists
                cursor.close()
                return
            }
            cursor.close()
        }
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
        values.put(MediaStore.Images.Media.TITLE, name)
        values.put(MediaStore.Images.Media.SIZE, localFile.length())
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        // From Android Q, the target folder is given as RELATIVE_PATH. Older versions need an
        // absolute DATA path, and the folder is created first with mkdirs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation)
        } else {
            val data = "$folderPath/$name"
            values.put(MediaStore.Images.Media.DATA, data)
            val file = File(folderPath)
            file.mkdirs()
        }
        // When insert returns null, nothing is written and the method returns quietly.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            // openOutputStream may return null, so every write uses a safe call. use closes the
            // stream only when it exists.
            contentResolver.openOutputStream(uri).use { out ->
                val buf = ByteArray(1024)
                var len: Int
                BufferedInputStream(FileInputStream(localFile.absoluteFile)).use { bis ->
                    while (bis.read(buf, 0, buf.size).also { len = it } != -1) {
                        out?.write(buf, 0, len)
                    }
                    out?.flush()
                }
            }
        }
    }

    /**
     * create runs in a coroutine tied to this activity. The toast appears as soon as the coroutine
     * is launched, before create finishes.
     */
    override fun onDialogSubmit(report: Report) {
        val dao: IReportDao = ReportDaoFirebase()
        lifecycleScope.launch {
            dao.create(report)
        }
        Toast.makeText(this, "Report submitted.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Static state shared with the launching screen. The ad loop inserts entries into this same
     * list object, so the caller's reference to it also contains the ad slots.
     */
    companion object {
        // set by the caller before starting this activity
        var wallpaperList : MutableList<Wallpaper>? = null
        var startingPosition = 0
    }




}
