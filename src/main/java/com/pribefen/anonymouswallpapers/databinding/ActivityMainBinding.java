/*
 * Binds the views of the main activity layout to typed fields so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind finds each required child by ID. It then either returns a binding holding all ten
 * views plus the root, or throws a NullPointerException naming the first ID it could not find.
 * Every field is final and is set once in the private constructor, so a binding never points at a
 * different view later.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pribefen.anonymouswallpapers.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands callers the layout root already
   * typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdContainer;

  @NonNull
  public final AppBarLayout mainActivityAppBar;

  @NonNull
  public final ImageView mainActivityCollapsingImage;

  @NonNull
  public final CollapsingToolbarLayout mainActivityCollapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout mainActivityLoadingAdBlocker;

  @NonNull
  public final TabLayout mainActivityTabLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final ViewPager2 mainActivityViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bannerAdContainer, @NonNull AppBarLayout mainActivityAppBar,
      @NonNull ImageView mainActivityCollapsingImage,
      @NonNull CollapsingToolbarLayout mainActivityCollapsingToolbarLayout,
      @NonNull ConstraintLayout mainActivityLoadingAdBlocker, @NonNull TabLayout mainActivityTabLayout,
      @NonNull Toolbar mainActivityToolbar, @NonNull ViewPager2 mainActivityViewpager,
      @NonNull ProgressBar progressBar, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.mainActivityAppBar = mainActivityAppBar;
    this.mainActivityCollapsingImage = mainActivityCollapsingImage;
    this.mainActivityCollapsingToolbarLayout = mainActivityCollapsingToolbarLayout;
    this.mainActivityLoadingAdBlocker = mainActivityLoadingAdBlocker;
    this.mainActivityTabLayout = mainActivityTabLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.mainActivityViewpager = mainActivityViewpager;
    this.progressBar = progressBar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root is detached
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, and the root is
    // added by hand afterwards. parent is still passed so the root's layout params are generated
    // for it. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup assigns id before searching, so a break leaves id holding the
    // first ID not found, in the order below. For example, if only main_activity_toolbar is
    // absent, the six lookups before it succeed, id is R.id.main_activity_toolbar, and the thrown
    // message names that view.
    missingId: {
      id = R.id.banner_ad_container;
      RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.main_activity_app_bar;
      AppBarLayout mainActivityAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAppBar == null) {
        break missingId;
      }

      id = R.id.main_activity_collapsing_image;
      ImageView mainActivityCollapsingImage = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityCollapsingImage == null) {
        break missingId;
      }

      id = R.id.main_activity_collapsing_toolbar_layout;
      CollapsingToolbarLayout mainActivityCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_loading_ad_blocker;
      ConstraintLayout mainActivityLoadingAdBlocker = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoadingAdBlocker == null) {
        break missingId;
      }

      id = R.id.main_activity_tab_layout;
      TabLayout mainActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.main_activity_viewpager;
      ViewPager2 mainActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityViewpager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bannerAdContainer,
          mainActivityAppBar, mainActivityCollapsingImage, mainActivityCollapsingToolbarLayout,
          mainActivityLoadingAdBlocker, mainActivityTabLayout, mainActivityToolbar,
          mainActivityViewpager, progressBar, textView2);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
