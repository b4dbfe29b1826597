/*
 * Binds the native ad carousel item layout, rooted at a FrameLayout, to typed non-null fields for
 * its ad view, media view, icon, texts, call-to-action container and ad-choices container. inflate
 * builds the tree and delegates to bind, and bind can also be called on a tree inflated elsewhere.
 * Every child is looked up from the outer root, not from inside adUnit, so each id is found at any
 * depth beneath it. Either all lookups succeed and the private constructor stores them, or bind
 * throws and no instance exists.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pribefen.anonymouswallpapers.R;

public final class NativeAdCarouselItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout adChoicesContainer;

    /**
     * NativeAdView and MediaView come from the Google Mobile Ads SDK, so the layout must use those
     * classes or subclasses for these ids.
     */
    @NonNull
    public final NativeAdView adUnit;

    @NonNull
    public final TextView nativeAdBody;

    @NonNull
    public final TextView nativeAdBtnText;

    /**
     * Typed as RelativeLayout, so the call-to-action id has to sit on a RelativeLayout.
     * nativeAdBtnText is a separate field rather than being reached through it.
     */
    @NonNull
    public final RelativeLayout nativeAdCallToAction;

    @NonNull
    public final ImageView nativeAdIcon;

    @NonNull
    public final TextView nativeAdLabel;

    @NonNull
    public final MediaView nativeAdMedia;

    @NonNull
    public final TextView nativeAdSocialContext;

    @NonNull
    public final TextView nativeAdTitle;

    /**
     * Private, so an instance only exists after bind has found every child.
     */
    private NativeAdCarouselItemBinding(@NonNull FrameLayout rootView,
                                        @NonNull LinearLayout adChoicesContainer,
                                        @NonNull NativeAdView adUnit, @NonNull TextView nativeAdBody,
                                        @NonNull TextView nativeAdBtnText,
                                        @NonNull RelativeLayout nativeAdCallToAction,
                                        @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdLabel,
                                        @NonNull MediaView nativeAdMedia,
                                        @NonNull TextView nativeAdSocialContext,
                                        @NonNull TextView nativeAdTitle) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.adUnit = adUnit;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdBtnText = nativeAdBtnText;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdLabel = nativeAdLabel;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdSocialContext = nativeAdSocialContext;
        this.nativeAdTitle = nativeAdTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root itself rather than parent;
        // if attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.native_ad_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdCarouselItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of id names. When several ids are absent, only the
            // first in that order is reported, and a later run may reveal the next.
            id = R.id.ad_choices_container;
            LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoicesContainer == null) {
                break missingId;
            }

            id = R.id.ad_unit;
            // Each typed assignment casts the found view, so a view with the right id but an
            // unrelated class throws ClassCastException here instead of breaking out.
            NativeAdView adUnit = ViewBindings.findChildViewById(rootView, id);
            if (adUnit == null) {
                break missingId;
            }

            id = R.id.native_ad_body;
            TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdBody == null) {
                break missingId;
            }

            id = R.id.native_ad_btn_text;
            TextView nativeAdBtnText = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdBtnText == null) {
                break missingId;
            }

            id = R.id.native_ad_call_to_action;
            RelativeLayout nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdCallToAction == null) {
                break missingId;
            }

            id = R.id.native_ad_icon;
            ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdIcon == null) {
                break missingId;
            }

            id = R.id.native_ad_label;
            TextView nativeAdLabel = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLabel == null) {
                break missingId;
            }

            id = R.id.native_ad_media;
            MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdMedia == null) {
                break missingId;
            }

            id = R.id.native_ad_social_context;
            TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdSocialContext == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdTitle == null) {
                break missingId;
            }

            // Every local here is known non-null; the cast throws ClassCastException if the root
            // is not a FrameLayout.
            return new NativeAdCarouselItemBinding((FrameLayout) rootView, adChoicesContainer,
                    adUnit, nativeAdBody, nativeAdBtnText, nativeAdCallToAction, nativeAdIcon,
                    nativeAdLabel, nativeAdMedia, nativeAdSocialContext, nativeAdTitle);
        }
        // Only reachable through a break; the id's resource name, not its number, goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
