/*
 * Keeps the category list across view recreation so it is built once.
 */
package com.pribefen.anonymouswallpapers.ui.appitemlist

import androidx.lifecycle.ViewModel
import com.pribefen.anonymouswallpapers.data.model.AppItem

class AppItemListViewModel: ViewModel() {
    val appItems = mutableListOf<AppItem>()
}
