/*
 * Maps a Firestore document holding a group of app entries, with every property except self_id
 * kept as a list. Firestore builds it through the no-argument constructor and fills it through the
 * annotated setters.
 */
package com.pribefen.anonymouswallpapers.data.model

import com.google.firebase.firestore.PropertyName
import java.util.Date

data class AppItemChunk (
    @get:PropertyName("self_id") @set:PropertyName("self_id") var self_id: String,
    @get:PropertyName("uid") @set:PropertyName("uid") var uid: List<String>,
    @get:PropertyName("subcategories_uid") @set:PropertyName("subcategories_uid") var subcategories_uid: List<String>,
    @get:PropertyName("other_categories_uid") @set:PropertyName("other_categories_uid") var other_categories_uid: List<String>,
    @get:PropertyName("app_name") @set:PropertyName("app_name") var app_name: List<String>,
    @get:PropertyName("url_image") @set:PropertyName("url_image") var url_image: List<String>,
    @get:PropertyName("blur_base64") @set:PropertyName("blur_base64") var blur_base64: List<String>,
    @get:PropertyName("number_of_wallpapers") @set:PropertyName("number_of_wallpapers") var number_of_wallpapers: List<Long>,
    @get:PropertyName("timestamp") @set:PropertyName("timestamp") var timestamp: List<Date>
) {
    /**
     * Firestore needs a no-argument constructor to create the object before setting its fields.
     * self_id starts as the literal text "null", not a Kotlin null, and each list starts empty.
     */
    constructor() : this("null", mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf())
}
