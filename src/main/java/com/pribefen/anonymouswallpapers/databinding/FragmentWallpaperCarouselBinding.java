/*
 * Gives typed access to the single ViewPager2 in the wallpaper carousel fragment layout. The
 * inflate overloads load the layout and hand its root to bind. bind looks up the pager and throws
 * with its resource name if it is absent.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribefen.anonymouswallpapers.R;

/**
 * This class helps inflate and bind views for the wallpaper carousel fragment layout.
 */
public final class FragmentWallpaperCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // The ViewPager2 of the wallpaper carousel.
  @NonNull
  public final ViewPager2 wallpaperCarouselPager;

  /**
   * Private, so instances come only from bind, after the pager lookup has succeeded.
   */
  private FragmentWallpaperCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 wallpaperCarouselPager) {
    this.rootView = rootView;
    this.wallpaperCarouselPager = wallpaperCarouselPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the inflater returns the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperCarouselBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.wallpaper_carousel_pager;
      // Returns null when no view below rootView has this id, which leads to the exception after
      // the block.
      ViewPager2 wallpaperCarouselPager = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperCarouselPager == null) {
        break missingId;
      }

      return new FragmentWallpaperCarouselBinding((ConstraintLayout) rootView, wallpaperCarouselPager);
    }
    // The message names the full resource, ending in :id/wallpaper_carousel_pager, since that is
    // the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
