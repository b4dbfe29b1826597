/*
 * Supplies RecyclerView pages from a list of Wallpaper items: a VIEW_TYPE of 0 makes a wallpaper
 * page, and any other value makes a native ad page. getItemViewType reads VIEW_TYPE,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder branches on the
 * same VIEW_TYPE and casts the holder, so item type and holder class must stay in step. Wallpaper
 * pages load the big preview with Glide over a blurred placeholder. Ad pages request a native ad
 * with AdLoader and fill the holder's views when it arrives. Taps on a wallpaper page reach the
 * constructor callback as view type 0 plus the holder's position.
 */
package com.pribefen.anonymouswallpapers.ui.usewallpaper

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.utils.base64ToBitmap

class WallpaperCarouselAdapter(
    private val wallpapers: List<Wallpaper>,
    private val onClick: (viewType: Int, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list itself decides which pages are ads; the value returned here is the viewType later
     * passed to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return wallpapers[position].VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val wallpaperView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wallpaper_carousel_item, parent, false)
                WallpaperViewHolder(wallpaperView, onClick)
            }
            else -> {
                val adView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_carousel_item, parent, false)
                AdViewHolder(adView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = wallpapers[position]

        // This branches on the item's VIEW_TYPE rather than on the holder class, so the casts
        // below hold only because getItemViewType gave the same value when this holder was
        // created.
        when (item.VIEW_TYPE) {
            0 -> {
                holder as WallpaperViewHolder
                // The placeholder bitmap is decoded from blur_base64 on every bind and shows until
                // the preview crossfades in. RGB_565 uses 2 bytes per pixel instead of 4 but drops
                // alpha, RESOURCE keeps only the decoded result in the disk cache, and IMMEDIATE
                // moves this request ahead of lower-priority loads.
                Glide.with(holder.wallpaperImage)
                    .load(item.url_preview_big)
                    .placeholder(
                        BitmapDrawable(
                            holder.itemView.resources,
                            item.blur_base64.base64ToBitmap()
                        )
                    )
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .priority(Priority.IMMEDIATE)
                    .into(holder.wallpaperImage)
            }
            else -> {
                holder as AdViewHolder

                // A new ad request is sent on every bind, so scrolling an ad page back into view
                // loads a fresh ad into the recycled holder, which destroys the ad it showed.
                val adLoader = AdLoader.Builder(holder.itemView.context, "YOUR_AD_UNIT_ID")
                    .forNativeAd { nativeAd ->
                        holder.nativeAd?.destroy()
                        // Keeping the reference lets the next ad loaded into this holder destroy
                        // this one first.
                        holder.nativeAd = nativeAd
                        // Set the asset view (views in the native ad view)
                        holder.nativeAdView.headlineView = holder.adHeadline
                        holder.nativeAdView.iconView = holder.adIcon
                        holder.nativeAdView.bodyView = holder.adBody
                        holder.nativeAdView.callToActionView = holder.adCallToActionContainer
                        holder.nativeAdView.mediaView = holder.adMedia


                        // Set the data in the ads UI using View Holder items
                        holder.adHeadline.text = nativeAd.headline
                        // Missing fields become empty strings, so a recycled holder does not keep
                        // text from the previous ad.
                        holder.adBody.text = nativeAd.body ?: ""
                        holder.adCallToActionText.text = nativeAd.callToAction ?: ""
                        holder.adSocialContext.text = nativeAd.store ?: ""

                        // Hide the respective UI elements if they aren't filled out
                        holder.adBody.visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE
                        // INVISIBLE rather than GONE keeps the call-to-action's space, so the
                        // layout does not shift when it is missing.
                        holder.adCallToActionContainer.visibility =
                            if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
                        holder.adIcon.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
                        // When icon is null, the view is already hidden above, and its old
                        // drawable is simply left in place.
                        nativeAd.icon?.drawable?.let { icon ->
                            holder.adIcon.setImageDrawable(icon)
                        }

                        // Remove the previous ad choices view
                        holder.adChoicesContainer.removeAllViews()

                        // Associate the NativeAdObject with the View
                        holder.nativeAdView.setNativeAd(nativeAd)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            // Failure is only logged, so the holder keeps whatever it showed
                            // before, or empty views on first bind.
                            Log.w("Ads", "Native ad failed: ${error.message}")
                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()

                // The request is asynchronous, and forNativeAd above runs only once an ad arrives.
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    /**
     * Lookups happen once per holder, so rebinding only swaps the image.
     */
    class WallpaperViewHolder(itemView: View, onClick: (viewType: Int, position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper_carousel_item_image)
        private val clickableRipple: View =
            itemView.findViewById(R.id.wallpaper_carousel_item_clickable_ripple)

        init {
            clickableRipple.setOnClickListener {
                // adapterPosition is read at tap time, so it follows the holder after recycling;
                // during removal it can be RecyclerView.NO_POSITION (-1).
                onClick(0, adapterPosition)
            }
        }
    }

    /**
     * Each ad view is found once when the holder is created, and nativeAd holds the ad currently
     * shown so a later load can destroy it.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nativeAdView: NativeAdView = itemView.findViewById(R.id.ad_unit)
        val adIcon: ImageView = itemView.findViewById(R.id.native_ad_icon)
        val adHeadline: TextView = itemView.findViewById(R.id.native_ad_title)
        val adNativeLabel: TextView = itemView.findViewById(R.id.native_ad_label)
        val adBody: TextView = itemView.findViewById(R.id.native_ad_body)
        val adSocialContext: TextView = itemView.findViewById(R.id.native_ad_social_context)
        val adCallToActionContainer: RelativeLayout = itemView.findViewById(R.id.native_ad_call_to_action)
        val adCallToActionText: TextView = itemView.findViewById(R.id.native_ad_btn_text)
        val adMedia: MediaView = itemView.findViewById(R.id.native_ad_media)
        val adChoicesContainer: ViewGroup = itemView.findViewById(R.id.ad_choices_container)
        var nativeAd: NativeAd? = null
    }
}
