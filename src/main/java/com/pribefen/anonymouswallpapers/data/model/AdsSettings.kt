/*
 * Holds ad configuration stored in Firestore. Each property uses the same PropertyName on its
 * getter and setter, so the snake_case field names map the same way when a document is read and
 * when it is written.
 */
package com.pribefen.anonymouswallpapers.data.model

import com.google.firebase.firestore.PropertyName

data class AdsSettings(
    @get:PropertyName("self_id")
    @set:PropertyName("self_id")
    var self_id: String = "null",

    @get:PropertyName("app_name")
    @set:PropertyName("app_name")
    var app_name: String,

    @get:PropertyName("show_interstitial_ads")
    @set:PropertyName("show_interstitial_ads")
    var show_interstitial_ads: Boolean,

    @get:PropertyName("show_banner_ads")
    @set:PropertyName("show_banner_ads")
    var show_banner_ads: Boolean,

    @get:PropertyName("show_native_ads")
    @set:PropertyName("show_native_ads")
    var show_native_ads: Boolean,

    @get:PropertyName("interstitial_ads_interval_seconds")
    @set:PropertyName("interstitial_ads_interval_seconds")
    var interstitial_ads_interval_seconds: Long,

    @get:PropertyName("native_ads_interval_seconds")
    @set:PropertyName("native_ads_interval_seconds")
    var native_ads_interval_seconds: Long,

    @get:PropertyName("native_ads_interval_positions")
    @set:PropertyName("native_ads_interval_positions")
    var native_ads_interval_positions: Long
) {
    /**
     * Firestore's object mapping needs a no-argument constructor. The defaults are "null" for both
     * strings, all three ad kinds on, a 90-second interstitial interval, a 30-second native
     * interval and 7 positions.
     */
    constructor() : this("null", "null", true, true, true, 90L, 30L, 7L)
}
