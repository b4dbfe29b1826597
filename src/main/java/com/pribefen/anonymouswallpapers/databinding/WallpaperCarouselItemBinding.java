/*
 * Binds the wallpaper carousel item layout, a LinearLayout root holding an ImageView and a ripple
 * View, to typed fields. inflate builds the tree and passes it to bind, which returns a binding
 * only if both children are found and throws otherwise.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

public final class WallpaperCarouselItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the ripple id may sit on any view class without a cast failure.
     */
    @NonNull
    public final View wallpaperCarouselItemClickableRipple;

    @NonNull
    public final ImageView wallpaperCarouselItemImage;

    private WallpaperCarouselItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull View wallpaperCarouselItemClickableRipple,
                                         @NonNull ImageView wallpaperCarouselItemImage) {
        this.rootView = rootView;
        this.wallpaperCarouselItemClickableRipple = wallpaperCarouselItemClickableRipple;
        this.wallpaperCarouselItemImage = wallpaperCarouselItemImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so there are no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the LinearLayout root itself for bind. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.wallpaper_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperCarouselItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            id = R.id.wallpaper_carousel_item_clickable_ripple;
            View wallpaperCarouselItemClickableRipple = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperCarouselItemClickableRipple == null) {
                break missingId;
            }

            id = R.id.wallpaper_carousel_item_image;
            // The image lookup fails with ClassCastException, not the missing-view error, if the
            // id is on a view that is not an ImageView.
            ImageView wallpaperCarouselItemImage = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperCarouselItemImage == null) {
                break missingId;
            }

            // Throws ClassCastException if bind got a root that is not a LinearLayout.
            return new WallpaperCarouselItemBinding((LinearLayout) rootView,
                    wallpaperCarouselItemClickableRipple, wallpaperCarouselItemImage);
        }
        // Only reached via a break; the message names the id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
