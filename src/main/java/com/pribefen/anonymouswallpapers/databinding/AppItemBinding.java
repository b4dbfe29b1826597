/*
 * Binds the views of one app item layout, whose root is a CardView. The inflate overloads load the
 * layout and hand its root to bind. bind resolves five ids in a fixed order, and the first absent
 * id ends the lookups and is reported by resource name in a NullPointerException. A returned
 * binding therefore holds all five child views plus the root, which getRoot exposes.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

/**
 * This class binds the views of the app item layout.
 * It stores references to the clickable ripple, image, text, view
 * and wallpaper count text.
 */
public final class AppItemBinding implements ViewBinding {
    /**
     * This is the root card. bind casts the given view to CardView, so a layout with any other
     * root type throws ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    // The clickable ripple view.
    @NonNull
    public final View appItemClickableRipple;

    @NonNull
    public final ImageView appItemImage;

    @NonNull
    public final TextView appItemText;

    /**
     * Typed as plain View, so any view class under R.id.app_item_view is accepted.
     */
    @NonNull
    public final View appItemView;

    // The wallpaper count text
    @NonNull
    public final TextView appItemsWallpaperCountText;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already been
     * checked for null.
     */
    private AppItemBinding(@NonNull CardView rootView, @NonNull View appItemClickableRipple,
                           @NonNull ImageView appItemImage, @NonNull TextView appItemText, @NonNull View appItemView,
                           @NonNull TextView appItemsWallpaperCountText) {
        this.rootView = rootView;
        this.appItemClickableRipple = appItemClickableRipple;
        this.appItemImage = appItemImage;
        this.appItemText = appItemText;
        this.appItemView = appItemView;
        this.appItemsWallpaperCountText = appItemsWallpaperCountText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout params on the card root are not applied until it is
        // added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the card itself. addView
        // below attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId:
        {
            // Checked in this order: ripple, image, text, view, count text. When several are
            // missing, only the earliest one is reported.
            id = R.id.app_item_clickable_ripple;
            View appItemClickableRipple = ViewBindings.findChildViewById(rootView, id);
            if (appItemClickableRipple == null) {
                break missingId;
            }

            id = R.id.app_item_image;
            ImageView appItemImage = ViewBindings.findChildViewById(rootView, id);
            if (appItemImage == null) {
                break missingId;
            }

            id = R.id.app_item_text;
            TextView appItemText = ViewBindings.findChildViewById(rootView, id);
            if (appItemText == null) {
                break missingId;
            }

            id = R.id.app_item_view;
            View appItemView = ViewBindings.findChildViewById(rootView, id);
            if (appItemView == null) {
                break missingId;
            }

            id = R.id.app_items_wallpaper_count_text;
            TextView appItemsWallpaperCountText = ViewBindings.findChildViewById(rootView, id);
            if (appItemsWallpaperCountText == null) {
                break missingId;
            }

            return new AppItemBinding((CardView) rootView, appItemClickableRipple, appItemImage,
                    appItemText, appItemView, appItemsWallpaperCountText);
        }
        // id still holds the failed id. For example, a missing count text yields a name ending in
        // :id/app_items_wallpaper_count_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
