/*
 * Keeps typed references to the views of the wallpaper screen layout. Both inflate overloads end
 * in bind, which resolves nine ids in a fixed order and throws on the first missing one, naming
 * its resource. So any returned instance has every field filled. The root, cast to
 * ConstraintLayout, is held privately and returned by getRoot.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

/**
 * This class binds the views of the use wallpaper activity layout.
 * It stores references to the constraint layout view, toolbar, ad container, carousel progress bar,
 * dimensions text, file size text, wallpaper set button, view, view 2 and metadata container.
 */
public final class ActivityUseWallpaperBinding implements ViewBinding {
  /**
   * This is the same object passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // The toolbar of the activity.
  @NonNull
  public final Toolbar activityUseWallpaperToolbar;

  // The relative layout for the banner ads
  @NonNull
  public final RelativeLayout bannerAdContainer;

  // The carousel ad progress bar
  @NonNull
  public final ProgressBar carouselAdProgressBar;

  // The text views for image dimensions and file size.
  @NonNull
  public final TextView imageDimensionsText;

  @NonNull
  public final TextView imageFileSizeText;

  // The wallpaper set button.
  @NonNull
  public final RelativeLayout setWallpaperButton;

  /**
   * view and view2 are typed as plain View, so bind accepts any view class under R.id.view and
   * R.id.view2.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  // The wallpaper metadata container.
  @NonNull
  public final ConstraintLayout wallpaperMetadataContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null; the constructor itself checks
   * nothing.
   */
  private ActivityUseWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar activityUseWallpaperToolbar, @NonNull RelativeLayout bannerAdContainer,
      @NonNull ProgressBar carouselAdProgressBar, @NonNull TextView imageDimensionsText,
      @NonNull TextView imageFileSizeText, @NonNull RelativeLayout setWallpaperButton,
      @NonNull View view, @NonNull View view2,
      @NonNull ConstraintLayout wallpaperMetadataContainer) {
    this.rootView = rootView;
    this.activityUseWallpaperToolbar = activityUseWallpaperToolbar;
    this.bannerAdContainer = bannerAdContainer;
    this.carouselAdProgressBar = carouselAdProgressBar;
    this.imageDimensionsText = imageDimensionsText;
    this.imageFileSizeText = imageFileSizeText;
    this.setWallpaperButton = setWallpaperButton;
    this.view = view;
    this.view2 = view2;
    this.wallpaperMetadataContainer = wallpaperMetadataContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root are dropped until the view gets a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root, not parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_use_wallpaper, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseWallpaperBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The first null lookup in this order decides which id is reported, even if later views are
      // also missing.
      id = R.id.activity_use_wallpaper_toolbar;
      Toolbar activityUseWallpaperToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityUseWallpaperToolbar == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      // A view under this id that is not a RelativeLayout fails here with ClassCastException
      // rather than with the missing-view exception.
      RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.carousel_ad_progress_bar;
      ProgressBar carouselAdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carouselAdProgressBar == null) {
        break missingId;
      }

      id = R.id.image_dimensions_text;
      TextView imageDimensionsText = ViewBindings.findChildViewById(rootView, id);
      if (imageDimensionsText == null) {
        break missingId;
      }

      id = R.id.image_file_size_text;
      TextView imageFileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (imageFileSizeText == null) {
        break missingId;
      }

      id = R.id.set_wallpaper_button;
      RelativeLayout setWallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wallpaper_metadata_container;
      ConstraintLayout wallpaperMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperMetadataContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even though all
      // nine child lookups succeeded.
      return new ActivityUseWallpaperBinding((ConstraintLayout) rootView,
          activityUseWallpaperToolbar, bannerAdContainer, carouselAdProgressBar, imageDimensionsText,
          imageFileSizeText, setWallpaperButton, view, view2, wallpaperMetadataContainer);
    }
    // id holds the id that failed. For example, after a miss on view2 the message ends in
    // :id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
