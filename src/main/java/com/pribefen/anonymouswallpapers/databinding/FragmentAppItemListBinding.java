/*
 * Holds the loading bar and list view of the app item list fragment layout. Either inflate
 * overload loads the layout with attach disabled, attaches it by hand if asked, and passes its
 * root to bind. bind checks the two ids in order and throws, naming the first one absent, so a
 * returned binding always has both views.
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

/**
 * This class binds the views of the app item list fragment layout.
 * It stores references to the constraint layout view, loading bar and recycler view.
 */
public final class FragmentAppItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // A progress bar.
  @NonNull
  public final ProgressBar appItemListLoadingBar;

  // A recycler view.
  @NonNull
  public final RecyclerView fragmentAppItemListRecyclerView;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private FragmentAppItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar appItemListLoadingBar,
      @NonNull RecyclerView fragmentAppItemListRecyclerView) {
    this.rootView = rootView;
    this.appItemListLoadingBar = appItemListLoadingBar;
    this.fragmentAppItemListRecyclerView = fragmentAppItemListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params on the root are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_item_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppItemListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The loading bar is checked first, so if both views are missing the message names
      // app_item_list_loading_bar.
      id = R.id.app_item_list_loading_bar;
      ProgressBar appItemListLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (appItemListLoadingBar == null) {
        break missingId;
      }

      id = R.id.fragment_app_item_list_recycler_view;
      RecyclerView fragmentAppItemListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppItemListRecyclerView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a ConstraintLayout.
      return new FragmentAppItemListBinding((ConstraintLayout) rootView, appItemListLoadingBar,
          fragmentAppItemListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
