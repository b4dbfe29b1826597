/*
 * Starts three Firestore reads, a main-thread loop that adds one to the interstitial timer each
 * second, and a default-network callback that republishes availability into connectionLiveData.
 * The instance is set first in onCreate so other code can reach these fields through
 * MyApp.instance. Screens such as the wallpaper grid poll wallpaperChunk until it becomes non-null
 * rather than being notified.
 */
package com.pribefen.anonymouswallpapers

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.pribefen.anonymouswallpapers.data.model.AdsSettings
import com.pribefen.anonymouswallpapers.data.model.AppItemChunk
import com.pribefen.anonymouswallpapers.data.model.WallpaperChunk
import com.pribefen.anonymouswallpapers.utils.AppAdsSettings
import com.pribefen.anonymouswallpapers.utils.isNetworkAvailable
import com.pribefen.anonymouswallpapers.utils.toBigChunk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the backend data that every screen waits for and the device's network state. A failed or
 * empty read leaves its value null.
 */
class MyApp : Application() {
    /**
     * Set synchronously in onCreate, then updated from the network callback with postValue, so
     * observers receive changes on the main thread.
     */
    val connectionLiveData = MutableLiveData<Boolean>()
    var adsSettings: AdsSettings? = null
    var appItemChunk: AppItemChunk? = null
    var wallpaperChunk: WallpaperChunk? = null

    override fun onCreate() {
        super.onCreate()
        instance = this

        connectionLiveData.value = isNetworkAvailable()
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Availability is re-read instead of assumed true, since one network appearing
                    // or vanishing says nothing certain about the others.
                    connectionLiveData.postValue(isNetworkAvailable())
                }

                override fun onLost(network: Network) {
                    connectionLiveData.postValue(isNetworkAvailable())
                }
            })

        // Counts the seconds the app runs, for the interstitial ad interval.
        MainScope().launch {
            while (true) {
                delay(1000)
                // MainScope runs this on the main thread, and the loop has no exit, so it ticks
                // for as long as the process lives.
                AppAdsSettings.interstitialTimer += 1
            }
        }

        val firestore = FirebaseFirestore.getInstance()
        // Only the first matching document is kept; ads_settings and wallpaper_chunks are filtered
        // by app name, app_item_chunks is not.
        firestore.collection("ads_settings").whereEqualTo("app_name", "Anonymous Wallpapers").get()
            .addOnSuccessListener { adsSettings = it.toObjects(AdsSettings::class.java).firstOrNull() }
        firestore.collection("app_item_chunks").get()
            .addOnSuccessListener { appItemChunk = it.toObjects(AppItemChunk::class.java).firstOrNull() }
        firestore.collection("wallpaper_chunks").whereEqualTo("app_name", "Anonymous Wallpapers").get()
            .addOnSuccessListener { result ->
                wallpaperChunk = result.toObjects(WallpaperChunk::class.java).takeIf { it.isNotEmpty() }?.toBigChunk()
            }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
            private set
    }
}
