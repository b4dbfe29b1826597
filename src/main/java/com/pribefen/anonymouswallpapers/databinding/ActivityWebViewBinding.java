/*
 * Wraps the web view screen layout, giving direct fields for its toolbar and WebView. inflate
 * loads the layout and passes the root to bind. bind looks up the two ids in order and throws,
 * naming the first one that is absent.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

/**
 * This class helps inflate and bind views for the web view activity layout.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // The toolbar of the activity.
  @NonNull
  public final Toolbar activityWebViewToolbar;

  // The {@link android.webkit.WebView} of the activity.
  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar activityWebViewToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityWebViewToolbar = activityWebViewToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are absent the message names
      // activity_web_view_toolbar.
      id = R.id.activity_web_view_toolbar;
      Toolbar activityWebViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWebViewToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, activityWebViewToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
