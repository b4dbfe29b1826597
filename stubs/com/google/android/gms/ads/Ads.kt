// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
// here serves; an ad network is not rebuilt. Every load answers on the main thread with a plain
// test ad while the device has a connected network, and fails with a network error otherwise.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** The banner view; no banner is loaded into it. */
class AdView(context: Context) : FrameLayout(context) {
    fun destroy() = removeAllViews()
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(p0: AdError) {}
    open fun onAdClicked() {}
}

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdLoader private constructor(
    private val context: Context,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    fun loadAd(request: AdRequest) = answerLoad(context, { adListener?.onAdFailedToLoad(it) }) {
        onNativeAd?.onNativeAdLoaded(NativeAd("Test ad", "A plain stand-in ad.", "Open", null, null))
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        /**
         * This stub drops the options, while the real builder applies them to the native ads it
         * loads.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(context, onNativeAd, adListener)
    }
}

internal fun answerLoad(context: Context, onFailure: (LoadAdError) -> Unit, onSuccess: () -> Unit) {
    val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
    Handler(Looper.getMainLooper()).post {
        if (network?.isConnected == true) onSuccess() else onFailure(LoadAdError(2, "Network error"))
    }
}
