// Stand-in for Google Mobile Ads' native ads (see ../Ads.kt): a native ad is plain text with no
// image, and the views only hold what they are given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd internal constructor(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val store: String?,
    val icon: Image?
) {
    abstract class Image {
        abstract val drawable: Drawable?
    }

    /** A real ad frees its images and tracking here; the stand-in's ad holds nothing to free. */
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var iconView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    /** A real ad view starts tracking clicks and impressions here; the stand-in tracks nothing. */
    fun setNativeAd(ad: NativeAd) {}
}
