/*
 * Maps one Firestore report document about a wallpaper, read and written under the snake_case
 * names set on each getter and setter.
 */
package com.pribefen.anonymouswallpapers.data.model

import com.google.firebase.firestore.PropertyName
import java.util.Date

data class Report(
	@get:PropertyName("self_id") @set:PropertyName("self_id") var self_id: String,
	@get:PropertyName("wallpaper_id") @set:PropertyName("wallpaper_id") var wallpaper_id: String,
	@get:PropertyName("app_name") @set:PropertyName("app_name")var app_name: String,
	@get:PropertyName("wallpaper_url_preview_small") @set:PropertyName("wallpaper_url_preview_small") var wallpaper_url_preview_small: String,
	@get:PropertyName("category") @set:PropertyName("category") var category: String,
	@get:PropertyName("comment") @set:PropertyName("comment") var comment: String,
	@get:PropertyName("time_created") @set:PropertyName("time_created") var time_created: Date,
	@get:PropertyName("archived") @set:PropertyName("archived") var archived: Boolean
) {
	/**
	 * Firestore deserialization needs this no-argument constructor. Text fields default to the
	 * string "null" and archived to false. time_created defaults to the moment of construction
	 * unless the document supplies it.
	 */
	constructor() : this("null","null","null","null","null","null", Date(), false)
}
