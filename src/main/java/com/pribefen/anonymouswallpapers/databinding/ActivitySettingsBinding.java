/*
 * Holds direct references to the views of the settings screen layout, so callers read fields
 * instead of repeating id lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which looks
 * up every id in a fixed order and hands the results to the private constructor. The first lookup
 * that returns null stops the chain and raises an exception naming that id, so a returned binding
 * never holds a null field. The root is kept privately and exposed through getRoot.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

/**
 * The constructor is private, so instances come only from bind. All fields are final, so a binding
 * keeps the same view references for its whole life.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout there, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar activitySettingsToolbar;

  @NonNull
  public final CardView cardView4;

  /**
   * Each field matches the id that bind looks it up by. For example, imageView82 comes from
   * R.id.imageView82, so renaming an id in the layout changes the field name.
   */
  @NonNull
  public final ImageView imageView82;

  @NonNull
  public final ImageView imageView821;

  @NonNull
  public final ImageView imageView822;

  @NonNull
  public final ImageView imageView823;

  @NonNull
  public final ImageView imageView824;

  @NonNull
  public final TextView settingsActivityAppNameText;

  @NonNull
  public final TextView settingsActivityBuildVersionText;

  /**
   * These five fields are typed ConstraintLayout because bind assigns its generic lookup result to
   * that type. A different view class under one of these ids fails in bind with a
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout settingsActivityContactUs;

  @NonNull
  public final ConstraintLayout settingsActivityCopyrightNotice;

  @NonNull
  public final ConstraintLayout settingsActivityManageConsent;

  @NonNull
  public final ConstraintLayout settingsActivityPrivacyPolicy;

  @NonNull
  public final ConstraintLayout settingsActivityTermsOfService;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView812;

  @NonNull
  public final TextView textView813;

  @NonNull
  public final TextView textView814;

  @NonNull
  public final TextView textView819;

  /**
   * Stores each reference as given, with no checks of its own. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar activitySettingsToolbar, @NonNull CardView cardView4,
      @NonNull ImageView imageView82, @NonNull ImageView imageView821,
      @NonNull ImageView imageView822, @NonNull ImageView imageView823,
      @NonNull ImageView imageView824, @NonNull TextView settingsActivityAppNameText,
      @NonNull TextView settingsActivityBuildVersionText,
      @NonNull ConstraintLayout settingsActivityContactUs,
      @NonNull ConstraintLayout settingsActivityCopyrightNotice,
      @NonNull ConstraintLayout settingsActivityManageConsent,
      @NonNull ConstraintLayout settingsActivityPrivacyPolicy,
      @NonNull ConstraintLayout settingsActivityTermsOfService, @NonNull TextView textView81,
      @NonNull TextView textView812, @NonNull TextView textView813, @NonNull TextView textView814,
      @NonNull TextView textView819) {
    this.rootView = rootView;
    this.activitySettingsToolbar = activitySettingsToolbar;
    this.cardView4 = cardView4;
    this.imageView82 = imageView82;
    this.imageView821 = imageView821;
    this.imageView822 = imageView822;
    this.imageView823 = imageView823;
    this.imageView824 = imageView824;
    this.settingsActivityAppNameText = settingsActivityAppNameText;
    this.settingsActivityBuildVersionText = settingsActivityBuildVersionText;
    this.settingsActivityContactUs = settingsActivityContactUs;
    this.settingsActivityCopyrightNotice = settingsActivityCopyrightNotice;
    this.settingsActivityManageConsent = settingsActivityManageConsent;
    this.settingsActivityPrivacyPolicy = settingsActivityPrivacyPolicy;
    this.settingsActivityTermsOfService = settingsActivityTermsOfService;
    this.textView81 = textView81;
    this.textView812 = textView812;
    this.textView813 = textView813;
    this.textView814 = textView814;
    this.textView819 = textView819;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout's own
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in the layout are not applied
    // until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This way the inflater uses
    // parent only to build layout params and returns the layout root itself rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on views created by inflate.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.activity_settings_toolbar;
      // findChildViewById searches below rootView and returns null when no view there has this id.
      Toolbar activitySettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsToolbar == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.imageView82;
      ImageView imageView82 = ViewBindings.findChildViewById(rootView, id);
      if (imageView82 == null) {
        break missingId;
      }

      id = R.id.imageView821;
      ImageView imageView821 = ViewBindings.findChildViewById(rootView, id);
      if (imageView821 == null) {
        break missingId;
      }

      id = R.id.imageView822;
      ImageView imageView822 = ViewBindings.findChildViewById(rootView, id);
      if (imageView822 == null) {
        break missingId;
      }

      id = R.id.imageView823;
      ImageView imageView823 = ViewBindings.findChildViewById(rootView, id);
      if (imageView823 == null) {
        break missingId;
      }

      id = R.id.imageView824;
      ImageView imageView824 = ViewBindings.findChildViewById(rootView, id);
      if (imageView824 == null) {
        break missingId;
      }

      id = R.id.settings_activity_app_name_text;
      TextView settingsActivityAppNameText = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityAppNameText == null) {
        break missingId;
      }

      id = R.id.settings_activity_build_version_text;
      TextView settingsActivityBuildVersionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityBuildVersionText == null) {
        break missingId;
      }

      id = R.id.settings_activity_contact_us;
      ConstraintLayout settingsActivityContactUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityContactUs == null) {
        break missingId;
      }

      id = R.id.settings_activity_copyright_notice;
      ConstraintLayout settingsActivityCopyrightNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityCopyrightNotice == null) {
        break missingId;
      }

      id = R.id.settings_activity_manage_consent;
      ConstraintLayout settingsActivityManageConsent = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityManageConsent == null) {
        break missingId;
      }

      id = R.id.settings_activity_privacy_policy;
      ConstraintLayout settingsActivityPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_activity_terms_of_service;
      ConstraintLayout settingsActivityTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityTermsOfService == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView812;
      TextView textView812 = ViewBindings.findChildViewById(rootView, id);
      if (textView812 == null) {
        break missingId;
      }

      id = R.id.textView813;
      TextView textView813 = ViewBindings.findChildViewById(rootView, id);
      if (textView813 == null) {
        break missingId;
      }

      id = R.id.textView814;
      TextView textView814 = ViewBindings.findChildViewById(rootView, id);
      if (textView814 == null) {
        break missingId;
      }

      id = R.id.textView819;
      TextView textView819 = ViewBindings.findChildViewById(rootView, id);
      if (textView819 == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all lookups have passed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, activitySettingsToolbar,
          cardView4, imageView82, imageView821, imageView822, imageView823, imageView824,
          settingsActivityAppNameText, settingsActivityBuildVersionText, settingsActivityContactUs,
          settingsActivityCopyrightNotice, settingsActivityManageConsent,
          settingsActivityPrivacyPolicy, settingsActivityTermsOfService, textView81, textView812,
          textView813, textView814, textView819);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into a full name such as com.pribefen.anonymouswallpapers:id/cardView4.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
