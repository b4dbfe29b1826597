package com.pribefen.anonymouswallpapers.utils

/**
 * Ad counters shared by the screens: seconds since the last interstitial ad, whether Back was
 * pressed in UseWallpaperActivity, and the seconds and pages since the last native ad.
 */
object AppAdsSettings {
    /**
     * These live as long as the process and go back to these values only on restart.
     */
    var interstitialTimer = 0L
    var interstitialBackPressed = false
    var nativeTimer = 0L
    var nativeCounter = 0L
}
