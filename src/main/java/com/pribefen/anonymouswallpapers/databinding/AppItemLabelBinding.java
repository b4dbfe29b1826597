/*
 * Binds a layout whose root is itself the only bound view, a TextView. inflate loads the layout
 * and bind casts that root, so no child lookup takes place.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribefen.anonymouswallpapers.R;

/**
 * This class helps inflate and bind views for the app item label layout.
 */
public final class AppItemLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView appItemLabelText;

  /**
   * bind passes the same TextView for both arguments, so rootView and appItemLabelText refer to
   * one object.
   */
  private AppItemLabelBinding(@NonNull TextView rootView, @NonNull TextView appItemLabelText) {
    this.rootView = rootView;
    this.appItemLabelText = appItemLabelText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemLabelBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the casts below and produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView appItemLabelText = (TextView) rootView;
    return new AppItemLabelBinding((TextView) rootView, appItemLabelText);
  }
}
