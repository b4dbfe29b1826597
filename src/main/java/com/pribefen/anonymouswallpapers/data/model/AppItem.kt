/*
 * Describes an app entry, or a text label row, that can be passed between Android components in a
 * Parcel. writeToParcel and Creator.createFromParcel must handle the ten fields in exactly the
 * same order and with matching types, so adding or reordering a property means changing both
 * together. Android finds the static CREATOR field to rebuild instances.
 */
package com.pribefen.anonymouswallpapers.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AppItem (
    val uid: String,
    var subcategories_uid: List<String>,
    var other_categories_uid: List<String>,
    val app_name: String,
    val url_image: String,
    val blur_base64: String,
    val number_of_wallpapers: Long,
    val timestamp: Date = Date(),
    var SELECTED: Boolean = false,
    var VIEW_TYPE: Int = 0
    ): Parcelable {

    // Label entries use view type 1
    constructor(text: String, viewType: Int): this(
        "null",
        mutableListOf(),
        mutableListOf(),
        text,
        "null",
        "null",
        0L,
        Date(),
        false,
        viewType
    ) {
        // Any viewType other than 1 throws here, so ordinary app rows must go through the primary
        // constructor.
        if (viewType != 1) throw RuntimeException("This constructor is only for label app item view")
    }

    class Creator : Parcelable.Creator<AppItem> {
        override fun createFromParcel(data: Parcel) = AppItem(
            data.readString()!!,
            data.createStringArrayList()!!,
            data.createStringArrayList()!!,
            data.readString()!!,
            data.readString()!!,
            data.readString()!!,
            data.readLong(),
            data.readSerializable() as Date,
            data.readInt() != 0,
            data.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AppItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(data: Parcel, flags: Int) {
        data.writeString(uid)
        data.writeStringList(subcategories_uid)
        data.writeStringList(other_categories_uid)
        data.writeString(app_name)
        data.writeString(url_image)
        data.writeString(blur_base64)
        data.writeLong(number_of_wallpapers)
        data.writeSerializable(timestamp)
        // SELECTED is written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        data.writeInt(if (SELECTED) 1 else 0)
        data.writeInt(VIEW_TYPE)
    }
}
