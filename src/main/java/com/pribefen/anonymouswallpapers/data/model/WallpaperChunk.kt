/*
 * Maps one Firestore document that holds a batch of wallpapers, with each wallpaper attribute kept
 * in its own list. Firestore's object mapping uses the property names given in PropertyName when
 * reading and writing. VIEW_TYPE is excluded, so it stays local to the app. Nothing here keeps the
 * lists the same length.
 */
package com.pribefen.anonymouswallpapers.data.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date

/**
 * PropertyName is placed on both the getter and the setter so that serialization and
 * deserialization use the same key. When no values are given, self_id defaults to "null" and
 * time_created defaults to the moment the object is constructed.
 */
data class WallpaperChunk (
    @get:PropertyName("self_id")
    @set:PropertyName("self_id")
    var self_id: String = "null",
    @get:PropertyName("app_name")
    @set:PropertyName("app_name")
    var app_name: String,
    @get:PropertyName("time_created")
    @set:PropertyName("time_created")
    var time_created: Date = Date(),
    @get:PropertyName("uid")
    @set:PropertyName("uid")
    var uid: MutableList<String>,
    @get:PropertyName("url_preview_small")
    @set:PropertyName("url_preview_small")
    var url_preview_small: MutableList<String>,
    @get:PropertyName("url_preview_big")
    @set:PropertyName("url_preview_big")
    var url_preview_big: MutableList<String>,
    @get:PropertyName("url_original")
    @set:PropertyName("url_original")
    var url_original: MutableList<String>,
    @get:PropertyName("blur_base64")
    @set:PropertyName("blur_base64")
    var blur_base64: MutableList<String>,
    @get:PropertyName("size_in_bytes")
    @set:PropertyName("size_in_bytes")
    var size_in_bytes: MutableList<Long>,
    @get:PropertyName("height_in_pixels")
    @set:PropertyName("height_in_pixels")
    var height_in_pixels: MutableList<Long>,
    @get:PropertyName("width_in_pixels")
    @set:PropertyName("width_in_pixels")
    var width_in_pixels: MutableList<Long>,

    @get:Exclude
    @set:Exclude
    var VIEW_TYPE: Int = 0
) {
    /**
     * Firestore's toObject needs a no-argument constructor. This one starts with empty ArrayLists
     * and VIEW_TYPE 0, and Firestore then overwrites each mapped property found in the document.
     */
    constructor(): this(
        "null",
        "null",
        Date(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        0
    )
}
