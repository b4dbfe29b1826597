/*
 * Extension helpers for the wallpaper app, grouped loosely into intents, data conversion, text
 * styling, screen metrics and layout. The chunk helpers turn column-style data objects into row
 * objects. WallpaperChunk objects can be merged with toBigChunk and then split into Wallpaper rows
 * with toWallpaperList. AppItem rows use stringify and deStringify to store ID lists as
 * comma-joined text. The Base64 helpers carry bitmaps and file contents as text. setMargins relies
 * on dpToPx, so its margin arguments are in dp, not pixels.
 */
package com.pribefen.anonymouswallpapers.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.pribefen.anonymouswallpapers.data.model.AppItem
import com.pribefen.anonymouswallpapers.data.model.AppItemChunk
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.data.model.WallpaperChunk
import com.pribefen.anonymouswallpapers.ui.UserAgreementDialog
import com.pribefen.anonymouswallpapers.ui.wallpaperlist.WallpaperListAdapter

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.Date

fun Context.composeEmail(addresses: Array<String>, subject: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:") // only email apps should handle this

    intent.putExtra(Intent.EXTRA_EMAIL, addresses)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)

    // Without this check, startActivity would throw ActivityNotFoundException when no mail app is
    // installed. In that case the call does nothing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * Concatenates every column list in input order, so row i of the result comes from the chunk and
 * position it had in the input. The app name comes only from the first chunk. An empty list gives
 * empty columns and the placeholder name.
 */
fun List<WallpaperChunk>.toBigChunk(): WallpaperChunk {
    val bigchunk = WallpaperChunk()
    bigchunk.app_name = if (this.isNotEmpty()) this[0].app_name else "can't load wallpapers"
    bigchunk.self_id = "big_chunk"
    for (chunk in this) {
        bigchunk.uid.addAll(chunk.uid)
        bigchunk.url_preview_small.addAll(chunk.url_preview_small)
        bigchunk.url_preview_big.addAll(chunk.url_preview_big)
        bigchunk.url_original.addAll(chunk.url_original)
        bigchunk.blur_base64.addAll(chunk.blur_base64)
        bigchunk.size_in_bytes.addAll(chunk.size_in_bytes)
        bigchunk.height_in_pixels.addAll(chunk.height_in_pixels)
        bigchunk.width_in_pixels.addAll(chunk.width_in_pixels)
    }
    return bigchunk
}

// used for writing the string to the object
fun List<String>.stringify(): String {
    // The inverse of deStringify. An element that contains a comma will come back as several
    // elements after the round trip.
    return TextUtils.join(",", this)
}

// this is the string to array operation
fun String.deStringify(): MutableList<String> {
    // An empty string returns a one-element list holding an empty string, not an empty list.
    return this.split(",").toMutableList()
}

/**
 * Only mobile and Wi-Fi networks are checked, so any other connected transport yields false. A
 * missing ConnectivityManager also yields false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return if (cm != null) {
        (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(
            ConnectivityManager.TYPE_MOBILE
        )!!.state == NetworkInfo.State.CONNECTED) || cm.getNetworkInfo(
            ConnectivityManager.TYPE_WIFI
        ) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state == NetworkInfo.State.CONNECTED
    } else false
}

// converts a base64 string to a bitmap
fun String.base64ToBitmap(): Bitmap {
    // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
    val byteArray = Base64.decode(this.toByteArray(), Base64.DEFAULT)
    val options = BitmapFactory.Options()
    // RGB_565 uses two bytes per pixel and drops alpha, which is enough for opaque blur
    // placeholders.
    options.inPreferredConfig = Bitmap.Config.RGB_565
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
}

// LOG ALL CONSENT RELATED TCF STRINGS
fun Context.logConsentTCFStrings() {
    val listKeysTCF = listOf(
        "IABTCF_TCString",
        "IABTCF_PurposeConsents",
        "IABTCF_PurposeLegitimateInterests",
        "IABTCF_VendorConsents",
        "IABTCF_VendorLegitimateInterests",
        "IABTCF_PublisherConsent",
        "IABTCF_PublisherLegitimateInterests",
        "IABTCF_PublisherCustomPurposesConsents",
        "IABTCF_PublisherCustomPurposesLegitimateInterests"
    )
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
    // Each key uses the IAB TCF name under which consent data is kept in default
    // SharedPreferences. A missing key prints as N/A.
    listKeysTCF.forEach { Log.d("Naujadaras", "$it = ${prefs.getString(it, "N/A")}") }
}

/**
 * Reads the whole file into memory in 8 KB pieces before encoding. Base64.DEFAULT inserts line
 * breaks in the output, and base64ToFile's DEFAULT decode accepts them.
 */
fun File.toBase64(): String {
    val inputStream = FileInputStream(this)
    val buffer = ByteArray(8192)
    var bytesRead: Int
    val output = ByteArrayOutputStream()
    try {
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // a read error leaves the data incomplete, so nothing is encoded
        throw e
    } finally {
        inputStream.close()
    }
    return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT)
}

fun String.base64ToFile(path: File) {
    val base64EncodedBytes: ByteArray =
        Base64.decode(this, Base64.DEFAULT)

    val inputStream: InputStream = ByteArrayInputStream(base64EncodedBytes)
    val buffer = ByteArray(8192)
    var bytesRead: Int
    // Opening the stream creates or truncates the target file before any bytes are written.
    val output: OutputStream = FileOutputStream(path)
    try {
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // the file may be incomplete, so the caller is told
        throw e
    } finally {
        output.close()
    }
}

// notifies the move, then scrolls back to the first visible item
fun WallpaperListAdapter.notifyItemMovedNoScroll(
    layoutManager: GridLayoutManager,
    fromPosition: Int,
    toPosition: Int
) {
    this.apply {
        notifyItemMoved(fromPosition, toPosition)
        // notifyItemMoved only schedules the change, so the first visible position is still the
        // one from the current layout. Scrolling back to it cancels any jump that the move
        // animation would cause.
        layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition())
    }
}

// this is for setting multiple words in TextView to be the same style
fun TextView.setSpanStyleTransformations(word: String, vararg spanTransformations: ParcelableSpan) {
    // The next search starts one character after the last hit, so overlapping matches are found.
    // For example, "aa" in "aaa" marks indexes 0 and 1.
    var thisIndex = this.text.indexOf(word)
    val indexList: MutableList<Int> = ArrayList()
    while (thisIndex >= 0) {
        indexList.add(thisIndex)
        thisIndex = this.text.indexOf(word, thisIndex + 1)
    }
    val spannable = SpannableString(this.text)
    // Each span must be a CharacterStyle, or the cast throws. CharacterStyle.wrap creates a fresh
    // object for every range, because attaching one span object again would move it rather than
    // copy it.
    spanTransformations.forEach { span ->
        indexList.forEach { index ->
            spannable.setSpan(
                CharacterStyle.wrap(span as CharacterStyle),
                index,
                index + word.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.text = spannable
}

// this is for setting multiple words in TextView to be the same link
fun TextView.setSpanLinkTransformations(word: String, urlSpan: UserAgreementDialog.UrlClickableSpan) {
    var thisIndex = this.text.indexOf(word)
    val indexList: MutableList<Int> = ArrayList()
    while (thisIndex >= 0) {
        indexList.add(thisIndex)
        thisIndex = this.text.indexOf(word, thisIndex + 1)
    }
    val spannable = SpannableString(this.text)
    // One span object marks one range, so each match gets its own span that passes the click on.
    indexList.forEach { index ->
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = urlSpan.onClick(widget)
            },
            index,
            index + word.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = spannable
    // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan onClick
    // handlers.
    this.movementMethod = LinkMovementMethod()
}

// real display size, with x always being the shorter side
fun Activity.getScreenSizePortrait(): Point {
    val size = Point()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and up, display can be null; the point then stays 0,0.
        display?.getRealSize(size)
    } else {
        windowManager.defaultDisplay.getRealSize(size)
    }

    // Swaps a landscape reading into portrait form. For example, 2400x1080 becomes x=1080, y=2400,
    // so callers get the same result in either orientation.
    if (size.x > size.y) return Point(size.y, size.x)
    return size
}

fun Activity.isOrientationPortrait(): Boolean {
    return this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Int.bytesToLabel(): String {
    // Uses strict comparisons and integer division. 1024 gives "1024 B", 1536 gives "1 KB", and
    // 3,500,000 gives "3 MB".
    return if (this > 1024 * 1024) "${this / (1024 * 1024)} MB" else if (this > 1024) "${this / 1024} KB" else "$this B"
}

fun WallpaperChunk.toWallpaperList(): MutableList<Wallpaper> {
    val parsed_list: MutableList<Wallpaper> = ArrayList()
    // The row count follows url_original. Every other column must be at least that long, or
    // indexing throws IndexOutOfBoundsException.
    this.url_original.forEachIndexed { index, _ ->
        parsed_list.add(
            Wallpaper(
                uid[index],
                url_preview_small[index],
                url_preview_big[index],
                url_original[index],
                blur_base64[index],
                size_in_bytes[index],
                height_in_pixels[index],
                width_in_pixels[index]
            )
        )
    }
    return parsed_list
}

fun AppItemChunk.toAppItemList(): MutableList<AppItem> {
    val parsed_list: MutableList<AppItem> = ArrayList()
    // The row count follows app_name, so the other columns must match its length. The two category
    // columns hold comma-joined IDs that are split back into lists.
    this.app_name.forEachIndexed { index, _ ->
        parsed_list.add(
            AppItem(
                uid[index],
                subcategories_uid[index].deStringify(),
                other_categories_uid[index].deStringify(),
                app_name[index],
                url_image[index],
                blur_base64[index],
                number_of_wallpapers[index],
                timestamp[index]
            )
        )
    }
    return parsed_list
}

fun Int.dpToPx(context: Context): Int {
    // Multiplies by the display density and truncates. At density 2.75, 16 dp gives 44 px and 3 dp
    // gives 8 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun Date.dateToString(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val day = cal.get(Calendar.DAY_OF_MONTH)
    // Calendar.MONTH is zero-based, so 0 is January and any value past 10 maps to Dec. The result
    // has the form "Mar 5, " followed by the year, in the default time zone.
    val month = when (cal.get(Calendar.MONTH)) {
        0 -> "Jan"
        1 -> "Feb"
        2 -> "Mar"
        3 -> "Apr"
        4 -> "May"
        5 -> "Jun"
        6 -> "Jul"
        7 -> "Aug"
        8 -> "Sep"
        9 -> "Oct"
        10 -> "Nov"
        else -> "Dec"
    }
    val year = cal.get(Calendar.YEAR)
    return "$month $day, $year"
}

// Allows to set margins from code, given in dp
fun View.setMargins(
    leftMarginDp: Int? = null,
    topMarginDp: Int? = null,
    rightMarginDp: Int? = null,
    bottomMarginDp: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Only the margins passed as non-null change, and the others keep their values. A view
        // whose layoutParams are not MarginLayoutParams is left untouched.
        leftMarginDp?.let {
            leftMargin = it.dpToPx(context)
        }
        topMarginDp?.let {
            topMargin = it.dpToPx(context)
        }
        rightMarginDp?.let {
            rightMargin = it.dpToPx(context)
        }
        bottomMarginDp?.let {
            bottomMargin = it.dpToPx(context)
        }
        // Changing the fields alone does not trigger a new layout, so this call makes the new
        // margins take effect.
        requestLayout()
    }
}
