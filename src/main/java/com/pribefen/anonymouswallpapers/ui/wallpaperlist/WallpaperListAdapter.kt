/*
 * Fills a RecyclerView with wallpaper previews, three per row, sizing each item from the screen
 * dimensions. Glide loads each image over a blurred placeholder decoded from the wallpaper's
 * base64 string. The view holder passes taps to the onClick callback given to the adapter, always
 * with 0 as the first argument and the tapped position as the second.
 */
package com.pribefen.anonymouswallpapers.ui.wallpaperlist

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.utils.base64ToBitmap
import com.pribefen.anonymouswallpapers.utils.dpToPx
import com.pribefen.anonymouswallpapers.utils.setMargins

class WallpaperListAdapter(private val onClick: (Int, Int) -> Unit,
                           private val wallpapers: List<Wallpaper>,
                           private val screenSize: Point ) :
                           RecyclerView.Adapter<WallpaperListAdapter.WallpaperViewHolder>() {

    class WallpaperViewHolder(itemView: View, onClick: (Int, Int) -> Unit): RecyclerView.ViewHolder(itemView) {
        val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper_list_item_image)
        private val clickableRipple: View = itemView.findViewById(R.id.wallpaper_list_item_clickable_ripple)

        init {
            clickableRipple.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION if the item is being removed
                // when tapped.
                onClick(0, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.wallpaper_list_item, parent, false)

        // Takes a third of the screen width minus 20 dp and scales it by the screen's
        // height-to-width ratio, using integer division; for a 1080x2160 screen and 55 px of
        // margin that is 1025*2160/3240 = 683 px.
        val wallpaperHeight = ((screenSize.x - 20.dpToPx(parent.context)) * screenSize.y) / (screenSize.x * 3)
        view.layoutParams.height = wallpaperHeight
        // Reassigning the same params makes the view request a new layout with the changed height.
        view.layoutParams = view.layoutParams

        return WallpaperViewHolder(view, onClick)
    }

    override fun getItemCount(): Int = wallpapers.size

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val currentWallpaper = wallpapers[position]
        // Margins vary by column: the outer edge of the first and third columns gets 6 instead of
        // 2.
        when(position % 3) {
            0 -> holder.itemView.setMargins(6 , 2,  2,  2)
            1 -> holder.itemView.setMargins(2 , 2,  2,  2)
            else -> holder.itemView.setMargins(2 , 2,  6,  2)
        }

        // The first three positions make up the top row and get a larger top margin.
        if(position == 0 || position == 1 || position == 2) {
            holder.itemView.setMargins(topMarginDp = 4)
        }

        Glide.with(holder.wallpaperImage)
            .load(currentWallpaper.url_preview_small)
            .placeholder(BitmapDrawable(holder.itemView.resources, currentWallpaper.blur_base64.base64ToBitmap()))
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transition(DrawableTransitionOptions.withCrossFade())
            .priority(Priority.IMMEDIATE)
            .into(holder.wallpaperImage)

    }
}
