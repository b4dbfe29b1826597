/*
 * Binds the views of the wallpaper list activity layout (app bar, collapsing image and toolbar,
 * fragment container, toolbar) to typed final fields. The flow matches the main activity binding.
 * An inflate overload builds the tree from the layout resource, and bind looks up the five
 * required children by ID. bind then either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribefen.anonymouswallpapers.R;

public final class ActivityOtherWallpaperListBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a CoordinatorLayout so callers can pass it straight to
   * setContentView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout wallpapersListActivityAppBar;

  @NonNull
  public final ImageView wallpapersListActivityCollapsingImage;

  @NonNull
  public final CollapsingToolbarLayout wallpapersListActivityCollapsingToolbarLayout;

  @NonNull
  public final FragmentContainerView wallpapersListActivityFragmentContainer;

  @NonNull
  public final Toolbar wallpapersListActivityToolbar;

  /**
   * Private, so every instance comes from bind after all five lookups have returned non-null
   * views.
   */
  private ActivityOtherWallpaperListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout wallpapersListActivityAppBar,
      @NonNull ImageView wallpapersListActivityCollapsingImage,
      @NonNull CollapsingToolbarLayout wallpapersListActivityCollapsingToolbarLayout,
      @NonNull FragmentContainerView wallpapersListActivityFragmentContainer,
      @NonNull Toolbar wallpapersListActivityToolbar) {
    this.rootView = rootView;
    this.wallpapersListActivityAppBar = wallpapersListActivityAppBar;
    this.wallpapersListActivityCollapsingImage = wallpapersListActivityCollapsingImage;
    this.wallpapersListActivityCollapsingToolbarLayout = wallpapersListActivityCollapsingToolbarLayout;
    this.wallpapersListActivityFragmentContainer = wallpapersListActivityFragmentContainer;
    this.wallpapersListActivityToolbar = wallpapersListActivityToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added to parent manually only when attachToParent
    // is true, in which case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_other_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so breaking out leaves the failing ID in it.
    // For example, if only the fragment container is absent, the first three lookups succeed and
    // id holds R.id.wallpapers_list_activity_fragment_container when control reaches the throw.
    missingId: {
      id = R.id.wallpapers_list_activity_app_bar;
      AppBarLayout wallpapersListActivityAppBar = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersListActivityAppBar == null) {
        break missingId;
      }

      id = R.id.wallpapers_list_activity_collapsing_image;
      ImageView wallpapersListActivityCollapsingImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersListActivityCollapsingImage == null) {
        break missingId;
      }

      id = R.id.wallpapers_list_activity_collapsing_toolbar_layout;
      CollapsingToolbarLayout wallpapersListActivityCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersListActivityCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.wallpapers_list_activity_fragment_container;
      FragmentContainerView wallpapersListActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersListActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.wallpapers_list_activity_toolbar;
      Toolbar wallpapersListActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersListActivityToolbar == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The cast fails with ClassCastException if the
      // inflated root is not a CoordinatorLayout.
      return new ActivityOtherWallpaperListBinding((CoordinatorLayout) rootView,
          wallpapersListActivityAppBar, wallpapersListActivityCollapsingImage,
          wallpapersListActivityCollapsingToolbarLayout, wallpapersListActivityFragmentContainer,
          wallpapersListActivityToolbar);
    }
    // Converts the failing numeric ID to its resource name so the error message identifies the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
