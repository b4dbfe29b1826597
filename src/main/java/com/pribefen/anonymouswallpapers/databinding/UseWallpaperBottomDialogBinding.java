/*
 * Binds the use-wallpaper bottom dialog layout, rooted at a ConstraintLayout, to typed fields for
 * a blocker layout, four nested ConstraintLayouts and a set of image and text views. inflate
 * builds the view tree and passes the root to bind, and bind can also wrap a tree created
 * elsewhere. bind resolves every id in turn and returns a binding only when all are present, so no
 * public field is null on a returned instance. The fields are final and public, so dialog code
 * uses them directly.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

public final class UseWallpaperBottomDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id must sit on a RelativeLayout, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout bottomDialogBlocker;

    /**
     * Four ImageView fields with numbered names. bind checks them in the string order of their
     * ids, so imageView92 precedes imageView924.
     */
    @NonNull
    public final ImageView imageView82;

    @NonNull
    public final ImageView imageView92;

    @NonNull
    public final ImageView imageView924;

    @NonNull
    public final ImageView imageView925;

    /**
     * The bare textView id is checked before the numbered ones, since shorter names sort first.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView81;

    @NonNull
    public final TextView textView91;

    @NonNull
    public final TextView textView917;

    @NonNull
    public final TextView textView918;

    /**
     * Four ConstraintLayout fields, each resolved from the outer root rather than from one
     * another.
     */
    @NonNull
    public final ConstraintLayout useWallpaperBothScreen;

    @NonNull
    public final ConstraintLayout useWallpaperHomeScreen;

    @NonNull
    public final ConstraintLayout useWallpaperLockScreen;

    @NonNull
    public final ConstraintLayout useWallpaperSaveToDevice;

    /**
     * Typed as plain View, so any view class with this id passes the lookup without a cast
     * failure.
     */
    @NonNull
    public final View view3;

    /**
     * Private; each of the fifteen child arguments has passed bind's null check before reaching
     * here.
     */
    private UseWallpaperBottomDialogBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RelativeLayout bottomDialogBlocker,
                                            @NonNull ImageView imageView82,
                                            @NonNull ImageView imageView92,
                                            @NonNull ImageView imageView924,
                                            @NonNull ImageView imageView925, @NonNull TextView textView,
                                            @NonNull TextView textView81, @NonNull TextView textView91,
                                            @NonNull TextView textView917, @NonNull TextView textView918,
                                            @NonNull ConstraintLayout useWallpaperBothScreen,
                                            @NonNull ConstraintLayout useWallpaperHomeScreen,
                                            @NonNull ConstraintLayout useWallpaperLockScreen,
                                            @NonNull ConstraintLayout useWallpaperSaveToDevice,
                                            @NonNull View view3) {
        this.rootView = rootView;
        this.bottomDialogBlocker = bottomDialogBlocker;
        this.imageView82 = imageView82;
        this.imageView92 = imageView92;
        this.imageView924 = imageView924;
        this.imageView925 = imageView925;
        this.textView = textView;
        this.textView81 = textView81;
        this.textView91 = textView91;
        this.textView917 = textView917;
        this.textView918 = textView918;
        this.useWallpaperBothScreen = useWallpaperBothScreen;
        this.useWallpaperHomeScreen = useWallpaperHomeScreen;
        this.useWallpaperLockScreen = useWallpaperLockScreen;
        this.useWallpaperSaveToDevice = useWallpaperSaveToDevice;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UseWallpaperBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so there are no container layout params for the root and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UseWallpaperBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog's root view itself, which bind casts.
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.use_wallpaper_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UseWallpaperBottomDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            // Ids are checked in alphabetical order, so the reported one is the first missing by
            // name, not by position in the layout.
            id = R.id.bottom_dialog_blocker;
            RelativeLayout bottomDialogBlocker = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogBlocker == null) {
                break missingId;
            }

            id = R.id.imageView82;
            ImageView imageView82 = ViewBindings.findChildViewById(rootView, id);
            if (imageView82 == null) {
                break missingId;
            }

            id = R.id.imageView92;
            ImageView imageView92 = ViewBindings.findChildViewById(rootView, id);
            if (imageView92 == null) {
                break missingId;
            }

            id = R.id.imageView924;
            ImageView imageView924 = ViewBindings.findChildViewById(rootView, id);
            if (imageView924 == null) {
                break missingId;
            }

            id = R.id.imageView925;
            ImageView imageView925 = ViewBindings.findChildViewById(rootView, id);
            if (imageView925 == null) {
                break missingId;
            }

            // Example: if textView and view3 were both absent, only textView would be named, and
            // view3 would surface on the next run once textView was restored.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView81;
            TextView textView81 = ViewBindings.findChildViewById(rootView, id);
            if (textView81 == null) {
                break missingId;
            }

            id = R.id.textView91;
            TextView textView91 = ViewBindings.findChildViewById(rootView, id);
            if (textView91 == null) {
                break missingId;
            }

            id = R.id.textView917;
            TextView textView917 = ViewBindings.findChildViewById(rootView, id);
            if (textView917 == null) {
                break missingId;
            }

            id = R.id.textView918;
            TextView textView918 = ViewBindings.findChildViewById(rootView, id);
            if (textView918 == null) {
                break missingId;
            }

            // Four ConstraintLayout lookups follow. A view with one of these ids but another class
            // throws ClassCastException at the assignment, not the missing-view error.
            id = R.id.use_wallpaper_both_screen;
            ConstraintLayout useWallpaperBothScreen = ViewBindings.findChildViewById(rootView, id);
            if (useWallpaperBothScreen == null) {
                break missingId;
            }

            id = R.id.use_wallpaper_home_screen;
            ConstraintLayout useWallpaperHomeScreen = ViewBindings.findChildViewById(rootView, id);
            if (useWallpaperHomeScreen == null) {
                break missingId;
            }

            id = R.id.use_wallpaper_lock_screen;
            ConstraintLayout useWallpaperLockScreen = ViewBindings.findChildViewById(rootView, id);
            if (useWallpaperLockScreen == null) {
                break missingId;
            }

            id = R.id.use_wallpaper_save_to_device;
            ConstraintLayout useWallpaperSaveToDevice = ViewBindings.findChildViewById(rootView, id);
            if (useWallpaperSaveToDevice == null) {
                break missingId;
            }

            id = R.id.view3;
            // This is the last check; since no cast is applied beyond View, only absence can fail
            // it.
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root cast throws
            // ClassCastException if bind was given a root that is not a ConstraintLayout.
            return new UseWallpaperBottomDialogBinding((ConstraintLayout) rootView,
                    bottomDialogBlocker, imageView82, imageView92, imageView924, imageView925,
                    textView, textView81, textView91, textView917, textView918,
                    useWallpaperBothScreen, useWallpaperHomeScreen, useWallpaperLockScreen,
                    useWallpaperSaveToDevice, view3);
        }
        // Only reachable by a break; the message uses the id's resource name rather than its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
