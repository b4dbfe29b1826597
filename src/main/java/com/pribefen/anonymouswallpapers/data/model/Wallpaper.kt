/*
 * Holds one wallpaper's image URLs, blur string, byte size and pixel dimensions, along with
 * mutable delete and update selection flags and a view type. It implements Parcelable so it can
 * travel between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, or values land in the wrong properties.
 */
package com.pribefen.anonymouswallpapers.data.model

import android.os.Parcel
import android.os.Parcelable

data class Wallpaper (
    val uid: String,
    val url_preview_small: String,
    val url_preview_big: String,
    val url_original: String,
    val blur_base64: String,
    val size_in_bytes: Long,
    val height_in_pixels: Long,
    val width_in_pixels: Long,
    var SELECTED_DELETE: Boolean = false,
    var SELECTED_UPDATE: Boolean = false,
    var VIEW_TYPE: Int = 0
) : Parcelable {

    /**
     * Builds a placeholder item that carries only a view type, with "null" strings and zero sizes.
     * A view type of 0 is rejected: Wallpaper(0) throws RuntimeException, while Wallpaper(1)
     * succeeds.
     */
    constructor(viewType: Int): this(
        "null",
        "null",
        "null",
        "null",
        "null",
        0L,
        0L,
        0L,
        false,
        false,
        viewType
    ) {
        if (viewType == 0) throw RuntimeException("view type is not an ad")
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in that same
     * order. Booleans are stored as ints, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(url_preview_small)
        dest.writeString(url_preview_big)
        dest.writeString(url_original)
        dest.writeString(blur_base64)
        dest.writeLong(size_in_bytes)
        dest.writeLong(height_in_pixels)
        dest.writeLong(width_in_pixels)
        dest.writeInt(if (SELECTED_DELETE) 1 else 0)
        dest.writeInt(if (SELECTED_UPDATE) 1 else 0)
        dest.writeInt(VIEW_TYPE)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallpaper> = object: Parcelable.Creator<Wallpaper> {
            override fun newArray(size: Int): Array<Wallpaper?> {
                return arrayOfNulls(size)
            }

            // The !! is needed because readString returns a nullable String. An int read as any
            // non-zero value becomes true, not just 1.
            override fun createFromParcel(parcel: Parcel): Wallpaper {
                return Wallpaper(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }
        }
    }
}
