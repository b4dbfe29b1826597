/*
 * Binds the wallpaper list item layout into typed fields: a CardView root, a clickable ripple view
 * and an image. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated root to bind, which finds both children by ID. Both inflate paths end in bind,
 * the only caller of the private constructor, so a binding is never built with a missing child.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

/**
 * Wrapper class for the individual wallpaper list layout items
 */
public final class WallpaperListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View wallpaperListItemClickableRipple;

    @NonNull
    public final ImageView wallpaperListItemImage;

    private WallpaperListItemBinding(@NonNull CardView rootView, @NonNull View wallpaperListItemClickableRipple, @NonNull ImageView wallpaperListItemImage) {
        this.rootView = rootView;
        this.wallpaperListItemClickableRipple = wallpaperListItemClickableRipple;
        this.wallpaperListItemImage = wallpaperListItemImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it and then added by hand, so the item itself
        // is returned and not the parent. Passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.wallpaper_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path, and id still holds the
        // ID that was not found.
        missingId: {
            id = R.id.wallpaper_list_item_clickable_ripple;
            View wallpaperListItemClickableRipple = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperListItemClickableRipple == null) {
                break missingId;
            }

            id = R.id.wallpaper_list_item_image;
            ImageView wallpaperListItemImage = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperListItemImage == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView; any other root type throws
            // ClassCastException.
            return new WallpaperListItemBinding((CardView) rootView, wallpaperListItemClickableRipple, wallpaperListItemImage);
        }
        // getResourceName turns the missing numeric ID into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
