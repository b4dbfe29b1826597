/*
 * Binds the wallpaper list layout to typed fields, a RecyclerView and a ProgressBar under a
 * ConstraintLayout root. Callers either use an inflate method, which builds the view tree and
 * hands its root to bind, or call bind directly on a tree inflated elsewhere. bind resolves each
 * required child by id and returns a binding only when all are found, so a returned instance never
 * holds a null field. Otherwise it throws.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

public final class FragmentWallpaperListBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fragmentWallpaperListRecyclerView;

    @NonNull
    public final ProgressBar wallpaperListLoadingBar;

    private FragmentWallpaperListBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView fragmentWallpaperListRecyclerView,
                                         @NonNull ProgressBar wallpaperListLoadingBar) {
        this.rootView = rootView;
        this.fragmentWallpaperListRecyclerView = fragmentWallpaperListRecyclerView;
        this.wallpaperListLoadingBar = wallpaperListLoadingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is built without a container's layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs,
        // while parent still supplies layout params. Attaching is then done by hand, so
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            id = R.id.fragment_wallpaper_list_recycler_view;
            RecyclerView fragmentWallpaperListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentWallpaperListRecyclerView == null) {
                break missingId;
            }

            id = R.id.wallpaper_list_loading_bar;
            ProgressBar wallpaperListLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperListLoadingBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new FragmentWallpaperListBinding((ConstraintLayout) rootView,
                    fragmentWallpaperListRecyclerView, wallpaperListLoadingBar);
        }
        // Reached only by a break, since the block otherwise returns; getResourceName turns the
        // numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
