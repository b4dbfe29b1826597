/*
 * Shows a mixed list of app rows and text labels in a RecyclerView, where each AppItem's VIEW_TYPE
 * picks the row kind: 0 is an app row, any other value a label. getItemViewType reports that
 * value, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder by
 * the same test, so all three must agree. Taps on app rows go back through onClick.
 */
package com.pribefen.anonymouswallpapers.ui.appitemlist

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.AppItem
import com.pribefen.anonymouswallpapers.utils.base64ToBitmap

/**
 * appItems is indexed directly by adapter position for both type lookup and binding.
 */
class AppItemListAdapter (
    private val onClick: (Int, Int) -> Unit,
    private val appItems: List<AppItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's views once at creation, so each rebind only sets text and the image.
     */
    class AppItemViewHolder(itemView: View, onClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val appItemImage: ImageView = itemView.findViewById(R.id.app_item_image)
        val appItemText: TextView = itemView.findViewById(R.id.app_item_text)
        val appItemWallpaperCountText: TextView = itemView.findViewById(R.id.app_items_wallpaper_count_text)

        private val clickableRipple = itemView.findViewById<View>(R.id.app_item_clickable_ripple)
        init {
            // view type 0 identifies an app item, followed by its adapter position
            clickableRipple.setOnClickListener {
                // adapterPosition is read when the tap happens, so a recycled holder reports the
                // row it shows now.
                onClick(0, adapterPosition)
            }
        }
    }

    class LabelViewHolder(itemView: View, onClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val labelTextView: TextView = itemView.findViewById(R.id.app_item_label_text)

    }

    /**
     * Override the getItemCount method to return the size of the list.
     */
    override fun getItemCount() = this.appItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = this.appItems[position]

        // Because getItemViewType returns this same field, a non-zero type here always pairs with
        // a LabelViewHolder and the cast holds.
        if (current.VIEW_TYPE == 0) {
            val appItemHolder = holder as AppItemViewHolder
            appItemHolder.appItemText.text = current.app_name
            // A count of 12 gives "12 wallpapers".
            appItemHolder.appItemWallpaperCountText.text = "${current.number_of_wallpapers} wallpapers"
            // The decoded blur image stays as placeholder until url_image loads; RGB_565 uses two
            // bytes per pixel instead of four.
            Glide.with(appItemHolder.appItemImage)
                .load(current.url_image)
                .placeholder(BitmapDrawable(holder.itemView.resources, current.blur_base64.base64ToBitmap()))
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Cache resources after retrieved
                .transition(DrawableTransitionOptions.withCrossFade()) // cross fade animation
                .priority(Priority.IMMEDIATE)
                .into(appItemHolder.appItemImage)
        }

        else {
            val labelItemHolder = holder as LabelViewHolder
            labelItemHolder.labelTextView.text = current.app_name
        }
    }

    /** Inflate each item view and return the holder **/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 inflates app_item; every other view type gets the label layout, matching the test
        // in onBindViewHolder.
        return if (viewType == 0) {
            AppItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_item, parent, false), onClick)
        }

        else {
            LabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_item_label, parent, false), onClick)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return appItems[position].VIEW_TYPE
    }
}
